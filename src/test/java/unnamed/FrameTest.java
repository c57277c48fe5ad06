/*
 * Drives the game through the emulator to check the start-up sound prompt, saved settings, the
 * scrolling rules page, pause and resume, exit and restart, hand sorting and key-press counting.
 * Most tests press keys and then poll game state with waitFor, because the effects show up only on
 * later frames. Direct writes to Game fields are made while holding the Game class lock. Saved
 * settings are checked by setting a static field to a different value and then reloading, so the
 * field ends up correct only if the save record held the expected value.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Emulator.*;

import java.util.Vector;

import org.junit.Test;

import game.MainMidlet;

/** Start, settings, text pages, pause and the rules the cards rest on. */
public class FrameTest {

    @Test
    public void startShowsTheSoundPromptAndTheAnswerIsKept() {
        boot();
        assertEquals(Game.SOUND, stateAtStart);
        menu(3); // 设置
        waitFor("the sound prompt", () -> Game.state == Game.SOUND);
        press(RIGHT); // 否
        press(FIRE);
        waitFor("the main menu", () -> Game.state == Game.MENU);
        assertFalse(Game.soundOn);
        // The toggle is set to the opposite of the saved answer, so the next assertion passes only
        // if loadSaveData reads false from the record.
        Game.savedToggle = true;
        MainMidlet.loadSaveData();
        assertFalse(Game.savedToggle);
        menu(3);
        waitFor("the sound prompt", () -> Game.state == Game.SOUND);
        // Index 1 is the second choice, so the reopened prompt starts on the answer saved last
        // time, not on the first option.
        assertEquals("否 is preselected", 1, Game.menuIndex);
        press(LEFT);
        press(FIRE);
        waitFor("the main menu", () -> Game.state == Game.MENU && Game.soundOn);
    }

    @Test
    public void aSoundPlayerWithNothingLoadedNeitherPlaysNorFails() {
        SoundPlayer player = new SoundPlayer();
        player.play(1, -1);
        assertFalse(player.isPlaying(1));
    }

    @Test
    public void aTextPageScrollsAndBackReturnsToTheMenu() {
        menu(4); // 规则说明
        waitFor("the rules page", () -> Game.state == Game.TEXT);
        // The failure message gives the line count, content height, page height and font height,
        // so a failure shows why the page could not scroll. Scrolling needs content taller than
        // the page.
        assertTrue("lines " + Game.text.lines.length + " content " + Game.text.contentHeight + " height " + Game.text.height + " lh " + Game.font.getHeight(), Game.text.contentHeight > Game.text.height);
        int top = Game.text.textY;
        press(DOWN);
        // Scrolling down moves the text up, so textY drops below its start; pressing up must bring
        // it back exactly to top.
        waitFor("a scroll down", () -> Game.text.textY < top);
        press(UP);
        waitFor("a scroll up", () -> Game.text.textY == top);
        press(BACK);
        waitFor("the main menu", () -> Game.state == Game.MENU);
    }

    @Test
    public void pauseStopsUpdatesAndAKeyResumesTheSameScreen() {
        toMenu();
        press(DOWN);
        waitFor("the cursor", () -> Game.menuIndex == 1);
        Game view = MainMidlet.gameView;
        // Calling pauseApp and startApp directly stands for the platform suspending and resuming
        // the MIDlet; the same Game view must survive the resume.
        MainMidlet.instance.pauseApp();
        assertTrue(Game.paused);
        MainMidlet.instance.startApp();
        assertSame(view, MainMidlet.gameView);
        // This press only wakes the game. menuIndex stays 1 afterwards, so the key that resumes is
        // used up and never moves the cursor.
        press(DOWN);
        waitFor("the resume", () -> !Game.paused);
        frames(3);
        assertEquals(Game.MENU, Game.state);
        assertEquals("the resuming key is not taken as a move", 1, Game.menuIndex);
    }

    @Test
    public void exitDestroysTheMidletAndANewStartReadsTheSettings() {
        toMenu();
        // The option is saved before exiting, so the new MIDlet can only get 1 from the settings
        // record.
        Game.savedOption = 1;
        Game.saveSettings();
        MainMidlet midlet = MainMidlet.instance;
        menu(7); // 退出游戏
        // Both conditions must hold: the game loop flag is off, and the emulator no longer has a
        // context for the old instance.
        waitFor("the emulator to drop the MIDlet", () -> !Game.running && org.microemu.MIDletBridge.getMIDletContext(midlet) == null);
        boot();
        assertNotSame(midlet, MainMidlet.instance);
        assertEquals("the new start read the settings record", 1, Game.savedOption);
    }

    @Test
    public void sortHandOrdersHighestFirstAndCountsEachRank() {
        // Example: 3,15,9,17,9,14,9,3 sorts to 17,15,14,9,9,9,3,3. Each card's timer then holds
        // how many cards share its rank: 3 for each 9 and 2 for each 3.
        Vector hand = cards(3, 15, 9, 17, 9, 14, 9, 3);
        Game.sortHand(hand);
        int[] order = { 17, 15, 14, 9, 9, 9, 3, 3 };
        int[] timers = { 1, 1, 1, 3, 3, 3, 2, 2 };
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((FrameState) hand.elementAt(i)).limit);
            assertEquals(timers[i], ((FrameState) hand.elementAt(i)).timer);
        }
    }

    @Test
    public void aKeyCountsOnceWhenItGoesDownEvenIfReleasedInTheSameFrame() {
        toMenu();
        // keyPressed with no release stands for a held key; five more frames must not move the
        // cursor again.
        MainMidlet.gameView.keyPressed(DOWN);
        waitFor("the first move", () -> Game.menuIndex == 1);
        frames(5);
        assertEquals("a held key does not repeat", 1, Game.menuIndex);
        MainMidlet.gameView.keyReleased(DOWN);
        // Holding the Game lock keeps the game from running a frame during the press, so the down
        // and up events both arrive before the next update. The key must still count once.
        synchronized (Game.class) {
            press(DOWN);
        }
        waitFor("one more move", () -> Game.menuIndex == 2);
    }
}
