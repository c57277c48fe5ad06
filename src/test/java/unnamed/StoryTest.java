/*
 * Plays story mode and the mini game from the main menu. readUntil presses fire on each dialogue
 * step (first value 4) and records it, letting other steps run by themselves, until a condition
 * holds. endRound waits for the story's table, swaps in a tiny one and forces a win or a loss. The
 * tests check line order and speakers, the actors and opponents a script sets up, which script
 * follows a result, and the chapter held in the save record. setChapter saves progress first so
 * each test starts from a known chapter.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Emulator.*;

import java.util.Vector;

import org.junit.Test;

/** Story mode and the mini game, played from the main menu. */
public class StoryTest {

    private static int savedChapter() {
        RecordSaver saver = new RecordSaver("QQ_ddz_save");
        saver.load();
        // Index 1 of the save record holds the chapter; TableTest.savedMoney reads money from
        // index 0.
        return saver.getInt(1);
    }

    private static void setChapter(int chapter) {
        toMenu();
        synchronized (Game.class) {
            Game.chapter = chapter;
            Game.saveProgress();
        }
    }

    /** Reads the story's lines with fire until done holds; returns their steps {4, speaker, line, flag}. */
    private static Vector readUntil(Condition done) {
        Vector lines = new Vector();
        while (!done.holds()) {
            // Fire is pressed only on a dialogue step in gameState 0.
            if (Game.state == Game.STORY && Game.gameState == 0 && Game.script[Game.step][0] == 4) {
                // Keeping the script and step lets the wait notice either a move to the next step
                // or a switch to another script.
                final int[][] script = Game.script;
                final int step = Game.step;
                lines.addElement(script[step]);
                press(FIRE);
                waitFor("the next step", () -> Game.script != script || Game.step != step);
            }
            // One frame per pass lets the non-dialogue steps run without the loop spinning.
            frames(1);
        }
        return lines;
    }

    /** Ends the story's round as a win or a loss for the player, the landlord. */
    private static void endRound(boolean win) {
        // The wait for gameState 0 and three seats makes sure the story's own table is in place
        // before table replaces it.
        waitFor("the story's table", () -> Game.state == Game.TABLE && Game.gameState == 0 && Game.heroes.length == 3);
        table(0, new Vector[] { cards(3), cards(4), cards(5) }, 0, null, 1);
        synchronized (Game.class) {
            Game.gameOver = true;
            // The player in seat 0 is the landlord, so naming seat 1 the winner is a loss for the
            // player.
            Game.winnerIndex = (byte) (win ? 0 : 1);
        }
        waitFor("the result", () -> Game.scores != null);
        press(FIRE);
        waitFor("the ending script", () -> Game.state == Game.STORY);
    }

    @Test
    public void chapterOneIsReadPlayedAndWonThenChapterTwoWaits() {
        setChapter(0);
        menu(0); // 剧情模式
        Vector intro = readUntil(() -> Game.state == Game.TABLE);
        int[] expected = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
        assertEquals(expected.length, intro.size());
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], ((int[]) intro.elementAt(i))[2]);
        // Participants 1 and 5 both end on action 7, and seats 1 and 2 take heroes 5 and 1 for
        // this round.
        assertEquals("step {9, 1, 7} set participant 1's action", 7, Game.actors[1].getAction());
        assertEquals(7, Game.actors[5].getAction());
        assertEquals(5, Game.heroes[1].heroIndex);
        assertEquals(1, Game.heroes[2].heroIndex);
        assertTrue(Game.allowSkillTrigger);
        endRound(true);
        assertSame(DialogueScript.chapter1Win, Game.script);
        press(FIRE);
        waitFor("chapter 2's intro", () -> Game.script == DialogueScript.chapter2Intro);
        assertEquals(1, Game.chapter);
        // The win moved the chapter to 1 in memory and in the record before chapter 2's intro.
        assertEquals(1, savedChapter());

        // Chapter 2 lost: its lose script leaves the chapter and returns to the menu.
        readUntil(() -> Game.state == Game.TABLE);
        assertEquals(6, Game.heroes[1].heroIndex);
        // A loss shows chapter 2's lose script and then the menu; the saved chapter stays at 1.
        endRound(false);
        assertSame(DialogueScript.chapter2Lose, Game.script);
        press(FIRE);
        waitFor("the main menu", () -> Game.state == Game.MENU);
        assertEquals(1, savedChapter());
    }

    @Test
    public void chapterSevenShowsEachLineOnceWithItsSpeaker() {
        setChapter(6);
        menu(0);
        Vector lines = readUntil(() -> Game.state == Game.TABLE);
        int[][] expected = { { 0, 74 }, { 4, 75 }, { 0, 76 }, { 4, 77 }, { 0, 78 }, { 4, 79 } };
        assertEquals(expected.length, lines.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], ((int[]) lines.elementAt(i))[1]);
            assertEquals(expected[i][1], ((int[]) lines.elementAt(i))[2]);
        }
    }

    @Test
    public void aRestartResumesTheSavedChapter() {
        setChapter(4);
        synchronized (Game.class) {
            // The chapter is set to 0 before loadProgress, so reading 4 proves the value came from
            // the record.
            Game.chapter = 0;
            Game.loadProgress();
        }
        assertEquals(4, Game.chapter);
        menu(0);
        waitFor("chapter 5's intro", () -> Game.state == Game.STORY && Game.script == DialogueScript.chapter5Intro);
    }

    @Test
    public void aWinInTheLastRowReplaysChapterEightsGameAfterItsIntro() {
        setChapter(8);
        synchronized (Game.class) {
            Game.lastRoundWon = true;
            // The test jumps straight to part 2 of chapter 8's script row with lastRoundWon set.
            // Reading on must reach chapter 9's intro with the chapter still 8, and then chapter
            // 8's before-game script.
            Game.script = DialogueScript.scriptGrid[8][2];
            Game.scriptPart = 2;
            Game.step = 0;
            Game.state = Game.STORY;
        }
        readUntil(() -> Game.script == DialogueScript.chapter9Intro);
        assertEquals(8, Game.chapter);
        readUntil(() -> Game.script == DialogueScript.chapter8BeforeGame);
    }

    @Test
    public void theMiniGamePaysACardAndEndsOnABomb() {
        menu(2); // 挑战
        Vector lines = readUntil(() -> Game.state == Game.MINI);
        assertEquals(2, lines.size());
        assertEquals(98, ((int[]) lines.elementAt(0))[2]);
        int before;
        synchronized (Game.class) {
            // Fixing the first card at 5000 and the second at 0 makes the run predictable:
            // flipping the first pays 5000, and flipping the second ends the game without changing
            // the money.
            Game.miniCards[0] = 5000;
            Game.miniCards[1] = 0;
            before = Game.money;
        }
        press(FIRE);
        waitFor("the flip", () -> Game.miniFlipped[0]);
        assertEquals(before + 5000, Game.money);
        assertEquals(Game.money, TableTest.savedMoney());
        press(RIGHT);
        waitFor("the cursor", () -> Game.miniCursor == 1);
        press(FIRE);
        waitFor("the bomb's script", () -> Game.state == Game.STORY && Game.script == DialogueScript.miniGameRules);
        assertEquals(before + 5000, Game.money);
        press(FIRE);
        waitFor("the main menu", () -> Game.state == Game.MENU);
    }
}
