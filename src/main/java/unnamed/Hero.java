/*
 * Holds one player's state for the card game: card vectors (hand, discards, reserve, selection), a
 * selected index, a turn count and a set of status flags, plus which of seven named heroes it
 * shows. setHeroIndex stores the hero index and, for indices 0 to 6, builds the skill animation
 * through ImageBank.createTemplate. getName and getGroup derive a display name and a group from
 * that same index, so all three must agree on the 0 to 6 range.
 */
package unnamed;

import java.util.Vector;

public final class Hero {

    public String                          name;

    public String                          alias;

    public Vector                          cards;

    public Vector                          discards;

    public Vector                          reserve;

    public Vector                          selected;

    public byte                            selectedIndex;

    public int                             turnCount;

    public byte                            kind;

    public boolean                         isOwn;

    public boolean                         locked;

    public boolean                         ready;

    public boolean                         hidden;

    public boolean                         disabled;

    public boolean                         dirty;

    public boolean                         frozen;

    public boolean                         stunned;

    public boolean                         poisoned;

    public boolean                         silenced;

    public boolean                         charged;

    public boolean                         marked;

    public boolean                         visible;

    /**
     * Stays null until setHeroIndex is called with an index from 0 to 6.
     */
    public AnimSprite                      skill;

    public int                             heroIndex;

    /**
     * Indexed by heroIndex, so the entry order must match the indices that setHeroIndex accepts.
     */
    public static final String[]           heroNames    = { "林无敌", "裴娜", "苏蕾", "小艾", "费德南", "吴庸", "陈家明" };

    private void loadSkill(int i) {
        skill = ImageBank.createTemplate(i);
    }

    /**
     * Indices outside 0 to 6 return null, so callers that draw the name must handle that case.
     */
    public final String getName() {
        switch (heroIndex) {
            default:
                return null;

            case 0:
                return heroNames[0];

            case 1:
                return heroNames[1];

            case 2:
                return heroNames[2];

            case 3:
                return heroNames[3];

            case 4:
                return heroNames[4];

            case 5:
                return heroNames[5];

            case 6:
                return heroNames[6];
        }
    }

    /**
     * Indices 4, 5 and 6 form group 0; all others fall into group 1, including out-of-range
     * values.
     */
    public final int getGroup() {
        switch (heroIndex) {
            case 4:
            case 5:
            case 6:
                return 0;

            default:
                return 1;
        }
    }

    /**
     * The index is stored even when it is out of range, and then skill keeps whatever it held
     * before; e.g. setHeroIndex(9) leaves skill unchanged while getName returns null.
     */
    public final void setHeroIndex(int heroIndex) {
        this.heroIndex = heroIndex;
        switch (heroIndex) {
            default:
                break;

            case 0:
                loadSkill(0);
                break;

            case 1:
                loadSkill(1);
                break;

            case 2:
                loadSkill(2);
                break;

            case 3:
                loadSkill(3);
                break;

            case 4:
                loadSkill(4);
                break;

            case 5:
                loadSkill(5);
                break;

            case 6:
                loadSkill(6);
                break;
        }
    }
}
