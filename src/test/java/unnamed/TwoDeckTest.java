/*
 * Runs two-deck free games with four seats. One test plays a whole round through
 * TableTest.playRound. The others set up the grab, reveal, two-row cursor and pass rules with
 * table and the calling-step fields, written under the Game lock. A two-deck deal gives the player
 * 25 cards and leaves 8 bottom cards, and the four scores must sum to zero.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Emulator.*;

import java.util.Vector;

import org.junit.Test;

/** A free game with two decks: four seats, grab, reveal and two rows of cards. */
public class TwoDeckTest {

    @Test
    public void aWholeTwoDeckRoundFromTheMenu() {
        startFreeGame(1);
        assertEquals(1, Game.savedOption);
        // That is 25 and 8, against 17 and 3 in the one-deck game.
        assertEquals(25, Game.heroes[0].cards.size());
        assertEquals(8, Game.bottomCards.size());
        int before;
        synchronized (Game.class) {
            Game.record(0).count = 0;
            Game.record(1).count = 0;
            before = Game.money;
        }
        TableTest.playRound();
        assertEquals(4, Game.scores.length);
        int sum = 0;
        for (int i = 0; i < 4; i++) sum += Game.scores[i];
        // The sum is zero because whatever the landlord gains, the farmers' side loses together.
        assertEquals("the farmers' side against the landlord", 0, sum);
        assertEquals(before + Game.scores[0] * 100, Game.money);
        assertEquals(Game.money, TableTest.savedMoney());
    }

    @Test
    public void aGrabDoublesTheMultiplierAndMovesTheLandlord() {
        startFreeGame(1);
        synchronized (Game.class) {
            // Seat 1 has called and seat 0 is asked whether to grab, starting from multiplier 1
            // with the first option preselected.
            table(1, new Vector[] { cards(3), cards(4), cards(5), cards(6) }, 1, null, 0);
            Game.subScreenId = 2;
            Game.caller = 1;
            Game.askedSeat = 0;
            Game.bidChoice = 1;
            Game.multiplier = 1;
        }
        waitFor("the grab buttons", () -> Game.bidButtonA.active);
        press(FIRE); // 抢
        waitFor("the grab", () -> Game.landlord == 0);
        // Grabbing doubles the multiplier from 1 to 2 and makes the player landlord. The first
        // grab text shows as the message and as the seat's label.
        assertEquals(2, Game.multiplier);
        assertEquals(Game.landlordBidTexts[0], Game.message);
        assertEquals(Game.grabOptions[0], Game.heroes[0].name);
    }

    @Test
    public void aRevealDoublesTheMultiplierAndTheLandlordLeads() {
        startFreeGame(1);
        synchronized (Game.class) {
            table(0, new Vector[] { cards(3), cards(4), cards(5), cards(6) }, 0, null, 0);
            Game.subScreenId = 3;
            Game.bidChoice = 1;
            // The player holds one card and takes the eight bottom cards, so after the reveal step
            // the hand holds 1 + 8 = 9 cards.
            Game.bottomCards = cards(7, 8, 9, 10, 11, 12, 13, 14);
        }
        waitFor("the reveal buttons", () -> Game.bidButtonA.active);
        press(FIRE); // 明牌
        waitFor("the play step", () -> Game.subScreenId == 4);
        assertTrue(Game.revealed);
        assertEquals(2, Game.multiplier);
        assertEquals(Game.revealChoiceTexts[0], Game.message);
        assertEquals(9, Game.heroes[0].cards.size());
        assertEquals(0, Game.currentHero);
    }

    @Test
    public void starJumpsBetweenTheTwoRows() {
        startFreeGame(1);
        Vector hand = new Vector();
        // Builds 25 cards whose rank goes up every two cards from 3 (i / 2) while the suit cycles
        // through four; sortCards orders them before they become the hand.
        for (int i = 0; i < 25; i++) hand.addElement(card(3 + i / 2, i % 4));
        Game.sortCards(hand);
        table(0, new Vector[] { hand, cards(4), cards(5), cards(6) }, 0, null, 0);
        synchronized (Game.class) {
            Game.heroes[0].selectedIndex = 2;
        }
        press(STAR);
        // Star moves the cursor from index 2 to 15, so with this hand the matching place in the
        // second row is 13 cards later; a second star brings it back to 2.
        waitFor("the second row", () -> Game.heroes[0].selectedIndex == 15);
        press(UP);
        // Up raises the card under the cursor, here in the second row.
        waitFor("the raise", () -> ((FrameState) Game.heroes[0].cards.elementAt(15)).active);
        press(STAR);
        waitFor("the first row", () -> Game.heroes[0].selectedIndex == 2);
    }

    @Test
    public void theLeadReturnsOnlyAfterThreePasses() {
        startFreeGame(1);
        table(0, new Vector[] { cards(3, 5), cards(4, 6), cards(7, 8), cards(9, 10) }, 0, cards(17), 1);
        // While seat 3 decides, its label is empty and the 17 still stands. After seat 3 passes
        // too, making three passes, the lead returns to the player and the standing play is
        // cleared.
        waitFor("seat 3's turn", () -> Game.currentHero == 3);
        assertEquals(0, Game.heroes[3].name.length());
        assertEquals(1, Game.pendingCards.size());
        waitFor("the lead back", () -> Game.currentHero == 0 && Game.waitingInput);
        assertEquals("不要", Game.heroes[3].name);
        assertEquals(0, Game.pendingCards.size());
    }
}
