/*
 * Runs the game as a MIDlet. The first startApp stores this instance and the Display in static
 * fields, builds the Game view and shows it. A startApp after pauseApp only clears the paused
 * flag. Static helpers switch screens, exit the app, and copy saved settings from a record store
 * into Game's static fields.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.Game;

public class MainMidlet extends MIDlet implements CommandListener {
    private boolean paused = false;
    public static Game gameView;
    public static Display display;
    public static MainMidlet instance;
    private Form form;
    private Command exitCommand;

    private void initialize() {
        instance = this;
        display = Display.getDisplay(this);
        gameView = new Game(this);
    }

    public final void showGame() { setScreen(gameView); }
    public static void setScreen(Displayable d) { MainMidlet.display.setCurrent(d); }
    public void commandAction(Command c, Displayable d) {
        if (d == form && c == exitCommand) exitApp();
    }
    /**
     * Needs startApp to have run first, because instance is set only in initialize.
     */
    public static void exitApp() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
    public void startApp() {
        // paused is true only after pauseApp, so a resume keeps the existing Game instead of
        // building a new one.
        if (!paused) { initialize(); showGame(); }
        paused = false;
    }
    public void pauseApp() { paused = true; gameView.hideNotify(); }
    public void destroyApp(boolean unconditional) {}

    /**
     * Opens the store, creating it if absent, and reads record 1 as a byte, then two booleans; the
     * second boolean is read and discarded. An empty store leaves Game's fields unchanged.
     */
    public static void loadSaveData() {
        try {
            RecordStore rs = RecordStore.openRecordStore("QQ_ddz", true);
            if (rs.getNumRecords() > 0) {
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                Game.savedOption = dis.readByte();
                Game.savedToggle = dis.readBoolean();
                dis.readBoolean();
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
