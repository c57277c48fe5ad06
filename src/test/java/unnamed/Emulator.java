package unnamed;

import static org.junit.Assert.fail;

import java.util.Vector;

import game.MainMidlet;

/**
 * Boots MicroEmulator once per test JVM with the game's MIDlet, as a phone starts it, and sends
 * keys through the canvas the way the emulator does.
 */
public final class Emulator {
    public static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, BACK = -7, STAR = 42, POUND = 35;

    public static byte stateAtStart = -1;

    public interface Condition {
        boolean holds();
    }

    public static synchronized void boot() {
        if (MainMidlet.gameView != null && Game.running) return;
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "game.MainMidlet" });
        waitFor("the game to start", () -> MainMidlet.gameView != null && Game.running);
        stateAtStart = Game.state;
    }

    public static void press(int code) {
        MainMidlet.gameView.keyPressed(code);
        MainMidlet.gameView.keyReleased(code);
    }

    public static void digit(int digit) {
        press(48 + digit);
    }

    public static void waitFor(String what, Condition condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                fail("interrupted");
            }
        }
    }

    /** Lets the frame loop run a few frames. */
    public static void frames(int count) {
        try {
            Thread.sleep(count * 60L);
        } catch (InterruptedException e) {
            fail("interrupted");
        }
    }

    /** Boots the game and brings it to the main menu with its cursor on the first entry. */
    public static void toMenu() {
        boot();
        if (Game.state == Game.SOUND) {
            press(FIRE);
            waitFor("the main menu", () -> Game.state == Game.MENU);
        }
        synchronized (Game.class) {
            Game.state = Game.MENU;
            Game.menuIndex = 0;
            Game.gameState = 0;
            Game.paused = false;
        }
    }

    /** Picks main menu entry index from the top. */
    public static void menu(int index) {
        toMenu();
        for (int i = 1; i <= index; i++) {
            press(DOWN);
            final int next = i;
            waitFor("the menu cursor", () -> Game.menuIndex == next);
        }
        press(FIRE);
    }

    /** Starts a free game with the given deck (0 one deck, 1 two decks), dealt and waiting. */
    public static void startFreeGame(int deck) {
        menu(1);
        waitFor("the deck choice", () -> Game.state == Game.DECK);
        if (deck != Game.menuIndex) {
            press(DOWN);
            waitFor("the deck cursor", () -> Game.menuIndex == deck);
        }
        press(FIRE);
        waitFor("the table", () -> Game.state == Game.TABLE && Game.gameState == 0 && Game.trick != null && Game.heroes.length == (deck == 0 ? 3 : 4));
    }

    public static FrameState card(int limit, int suit) {
        FrameState card = new FrameState();
        card.limit = limit;
        card.value = suit;
        return card;
    }

    public static Vector cards(int... limits) {
        Vector result = new Vector();
        for (int i = 0; i < limits.length; i++) result.addElement(card(limits[i], i % 4));
        Game.sortCards(result);
        return result;
    }

    /**
     * Under the frame lock, sets a one-deck or two-deck table in its play step: the landlord,
     * each seat's hand, the seat whose play stands (its play the pending cards) and the seat to
     * act.
     */
    public static void table(int landlord, Vector[] hands, int standing, Vector pending, int current) {
        synchronized (Game.class) {
            new HandAnalyzer();
            Game.landlord = landlord;
            Game.baseScore = 1;
            Game.multiplier = 1;
            Game.subScreenId = Game.mode == 0 ? 2 : 4;
            Game.bidState = 0;
            Game.gameOver = false;
            Game.scores = null;
            Game.itemDialog = -1;
            Game.animating = false;
            Game.turnIndex = 0;
            Game.waitTimer = 1;
            for (int i = 0; i < Game.heroes.length; i++) {
                Game.heroes[i].cards = hands[i];
                Game.heroes[i].visible = i == standing;
                Game.heroes[i].selected = new Vector();
                Game.heroes[i].discards = new Vector();
                Game.heroes[i].selectedIndex = 0;
                Game.heroes[i].name = "";
            }
            Game.pendingCards = new Vector();
            if (pending != null) {
                Game.matched = false;
                HandAnalyzer.classifyHand((Vector) pending.clone(), true);
                Game.pendingCards = pending;
                Game.heroes[standing].selected = pending;
            }
            Game.currentHero = current;
        }
    }
}
