/*
 * Holds one menu entry's enabled flag, kind byte, title and subtitle.
 */
package unnamed;

public final class MenuOption {
    public boolean enabled;
    public byte kind;
    public String title;
    public String subtitle;
}
