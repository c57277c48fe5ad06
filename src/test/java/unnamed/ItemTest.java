/*
 * Checks the item keys during play and the skills that fire at the deal. following builds a small
 * table where the player must answer a standing single, then sets one item's stock. useItem opens
 * the item pane with a digit key and confirms it with fire. Each test checks the item's effect on
 * the table, that the stock fell, and sometimes that the save record agrees. The last test forces
 * a loss and then a win to check that one tactic cancels a money loss and the other doubles a
 * gain.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Emulator.*;

import java.util.Vector;

import org.junit.Test;

/** Skills at the deal and the tactic items during play. */
public class ItemTest {

    /** A one-deck table where seat 1's play of a 10 stands and the player must answer. */
    private static void following(int item, int count) {
        startFreeGame(0);
        // The player holds 3, 5 and 8 against seat 1's 10. The stock is set afterwards under the
        // lock, while the game loop cannot run a frame.
        table(1, new Vector[] { cards(3, 5, 8), cards(4, 14, 6), cards(7, 15, 9) }, 1, cards(10), 0);
        synchronized (Game.class) {
            Game.record(item).count = count;
        }
    }

    private static void useItem(int key) {
        digit(key);
        // The pane opens even for a spent item, so the wait is on itemDialog; fire then either
        // confirms the use or just closes the pane.
        waitFor("the item pane", () -> Game.itemDialog >= 0);
        press(FIRE);
        // Also waiting for animating to clear makes sure the item's card moves are finished before
        // the checks run.
        waitFor("the pane to close", () -> Game.itemDialog < 0 && !Game.animating);
    }

    private static int savedCount(int item) {
        RecordSaver saver = new RecordSaver("QQ_ddz_save");
        saver.load();
        // Item stocks follow two leading ints in the save record, so item n is stored at index 2 +
        // n.
        return saver.getInt(2 + item);
    }

    @Test
    public void key1SwapsTheCursorCardForTheBiggestOpponentCard() {
        following(2, 1);
        // The hand is held highest first, so index 0 is the 8, the card under the cursor.
        FrameState mine = (FrameState) Game.heroes[0].cards.elementAt(0); // the 8 at the cursor
        useItem(1);
        assertTrue(Game.heroes[2].cards.contains(mine));
        // Seat 2 held 7, 15 and 9, so its biggest card, 15, takes the 8's place in the player's
        // hand.
        assertEquals(15, ((FrameState) Game.heroes[0].cards.elementAt(0)).limit);
        assertEquals(0, Game.record(2).count);
        assertEquals(0, savedCount(2));
    }

    @Test
    public void key7GivesThePlayerAFreeLead() {
        following(4, 1);
        useItem(7);
        // This matches the state when the lead comes back: the player's area is shown, seat 1's
        // play is hidden and nothing is left to beat.
        assertTrue(Game.heroes[0].visible);
        assertFalse(Game.heroes[1].visible);
        assertEquals(0, Game.pendingCards.size());
        assertEquals(0, Game.currentHero);
        assertEquals(0, Game.record(4).count);
    }

    @Test
    public void key3DealsTheRoundAgain() {
        following(3, 1);
        useItem(3);
        // A new deal is recognised by the player's hand going from 3 cards back to 17.
        waitFor("a new deal", () -> Game.heroes[0].cards.size() == 17);
        assertEquals(0, Game.record(3).count);
    }

    @Test
    public void key9EndsTheRound() {
        following(5, 1);
        useItem(9);
        waitFor("the result", () -> Game.gameOver && Game.scores != null);
        // Ending the round early names seat 2 as the winner.
        assertEquals(2, Game.winnerIndex);
        assertEquals(0, Game.record(5).count);
    }

    @Test
    public void aSpentItemOrTheLeadShowsARefusalAndChangesNothing() {
        // With a stock of 0 the pane still opens, but showUseDialog stays false. Fire only closes
        // it, and the hand, the stock and the animation flag stay unchanged.
        following(2, 0);
        digit(1);
        waitFor("the item pane", () -> Game.itemDialog == 2);
        assertFalse(Game.showUseDialog);
        press(FIRE);
        waitFor("the pane to close", () -> Game.itemDialog < 0);
        frames(3);
        assertEquals(3, Game.heroes[0].cards.size());
        assertEquals(0, Game.record(2).count);
        assertFalse(Game.animating);

        // Second case: the player holds the lead and there is no standing play, so the free-lead
        // item is refused even with one in stock.
        table(0, new Vector[] { cards(3, 5, 8), cards(4, 14, 6), cards(7, 15, 9) }, 0, null, 0);
        synchronized (Game.class) {
            Game.record(4).count = 1;
        }
        digit(7);
        waitFor("the item pane", () -> Game.itemDialog == 4);
        assertFalse("the player holds the lead", Game.showUseDialog);
        press(FIRE);
        waitFor("the pane to close", () -> Game.itemDialog < 0);
        assertEquals(1, Game.record(4).count);
    }

    @Test
    public void aFiredSkillChangesThePlayersDealtCards() {
        startFreeGame(0);
        synchronized (Game.class) {
            // storyGame is set only around newRound, so the deal runs as in story mode, where a
            // skill can fire; it is then cleared so the rest of the free game is unaffected.
            Game.storyGame = true;
            Game.newRound();
            Game.storyGame = false;
        }
        String fired = Game.trick.triggeredSkills;
        Vector hand = Game.heroes[0].cards;
        int[] count = new int[18];
        // count is indexed by card limit; its size of 18 leaves room for limits up to 17.
        for (int i = 0; i < hand.size(); i++) count[((FrameState) hand.elementAt(i)).limit]++;
        boolean chain = false;
        boolean bomb = false;
        // A bomb is four cards of one rank. A chain is two neighbouring ranks with three cards
        // each; the r < 15 check keeps r + 1 at most 15.
        for (int r = 3; r <= 15; r++) {
            bomb |= count[r] >= 4;
            chain |= r < 15 && count[r] >= 3 && count[r + 1] >= 3;
        }
        assertEquals(1, Game.trick.skillCount);
        // Exactly one skill fired. Each branch checks the effect named in triggeredSkills, and any
        // other name must have produced a chain of triples.
        if (fired.indexOf("大王手") >= 0) assertEquals(1, count[17]);
        else if (fired.indexOf("小王手") >= 0) assertEquals(1, count[16]);
        else if (fired.indexOf("炸弹手") >= 0) assertTrue(bomb);
        else assertTrue(fired, chain);
        assertEquals(17, hand.size());
    }

    @Test
    public void tacticZeroSavesALossAndTacticOneDoublesAGain() {
        startFreeGame(0);
        int before = Game.money;
        synchronized (Game.class) {
            // Both tactics are stocked. Seat 1's forced win gives the player -2, but only tactic 0
            // is used up and the money stays as it was.
            table(0, new Vector[] { cards(3), cards(4), cards(5) }, 0, null, 1);
            Game.record(0).count = 1;
            Game.record(1).count = 1;
            Game.gameOver = true;
            Game.winnerIndex = 1;
        }
        waitFor("the result", () -> Game.scores != null);
        assertEquals(-2, Game.scores[0]);
        assertEquals(before, Game.money);
        assertEquals(0, Game.record(0).count);
        synchronized (Game.class) {
            table(0, new Vector[] { cards(3), cards(4), cards(5) }, 0, null, 1);
            Game.gameOver = true;
            Game.winnerIndex = 0;
        }
        waitFor("the result", () -> Game.scores != null);
        // The win scores 2 points. At 100 per point, doubled by tactic 1, that is 2 * 200 = 400
        // more, and the save record must match. Tactic 1 still had its stock because the loss used
        // only tactic 0.
        assertEquals(before + 2 * 200, Game.money);
        assertEquals(0, Game.record(1).count);
        assertEquals(Game.money, TableTest.savedMoney());
    }
}
