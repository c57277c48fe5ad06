/*
 * Runs one-deck free games: a whole round played with the keys, then single rules set up with
 * table and checked against Game's state. playRound answers each of the player's turns under a
 * two-minute limit. When the call button is active it presses fire; otherwise it presses pound for
 * the hint and then fire. The other tests cover a refused play, a pass, the lead coming back, the
 * computer's answer to a single, shape matching through tryPlay, bomb doubling, and the new deal
 * when nobody calls.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Emulator.*;

import java.util.Vector;

import org.junit.Test;

/** A free game with one deck: a whole round, then the rules of the table. */
public class TableTest {

    /** Plays the player's seat with the keys, using the hint, until the round's result shows. */
    static void playRound() {
        // The two-minute deadline turns a stuck round into a failed assertion instead of a hang.
        long end = System.currentTimeMillis() + 120000;
        while (!(Game.gameOver && Game.scores != null)) {
            assertTrue("the round ends", System.currentTimeMillis() < end);
            if (Game.waitingInput && Game.currentHero == 0) {
                // While calling, the active call button takes fire; at other times pound asks for
                // the hint and fire plays it.
                if (Game.bidButtonA.active) {
                    press(FIRE);
                } else {
                    press(POUND);
                    press(FIRE);
                }
            }
            frames(1);
        }
    }

    static int savedMoney() {
        RecordSaver saver = new RecordSaver("QQ_ddz_save");
        saver.load();
        return saver.getInt(0);
    }

    @Test
    public void aWholeRoundFromTheMenuChangesAndSavesTheMoney() {
        startFreeGame(0);
        assertEquals(0, Game.savedOption);
        int before;
        synchronized (Game.class) {
            Game.record(0).count = 0;
            Game.record(1).count = 0;
            before = Game.money;
        }
        assertEquals(17, Game.heroes[0].cards.size());
        assertEquals(3, Game.bottomCards.size());
        playRound();
        assertTrue(Game.landlord >= 0 && Game.baseScore > 0);
        // Money changes by 100 per point of the player's score, and the new total must already be
        // in the save record.
        assertEquals(before + Game.scores[0] * 100, Game.money);
        assertNotEquals(before, Game.money);
        assertEquals(Game.money, savedMoney());
        // winnerSide is 0 when the landlord won. The player's score is positive exactly when the
        // player is on that side. For example, with landlord 2 and winner 1, both sides are 1, so
        // scores[0] > 0 must hold.
        int winnerSide = Game.winnerIndex == Game.landlord ? 0 : 1;
        assertEquals(winnerSide == (Game.landlord == 0 ? 0 : 1), Game.scores[0] > 0);
        press(FIRE);
        waitFor("the next deal", () -> !Game.gameOver && Game.heroes[0].cards.size() == 17);
    }

    @Test
    public void anIllegalPlayIsRefusedAndChangesNothing() {
        startFreeGame(0);
        // The hand 3, 5, 9 is held highest first, so index 0 is the 9 and index 2 is the 3.
        // Raising both makes a two-card play that is not a pair.
        table(0, new Vector[] { cards(3, 5, 9), cards(4, 6), cards(7, 8) }, 0, null, 0);
        synchronized (Game.class) {
            ((FrameState) Game.heroes[0].cards.elementAt(0)).active = true; // 9
            ((FrameState) Game.heroes[0].cards.elementAt(2)).active = true; // 3
        }
        press(FIRE);
        // The refusal appears as a timed message, while the hand, the turn and the standing play
        // stay as they were.
        waitFor("the refusal", () -> "点错了".equals(Game.message) && Game.messageTimer > 0);
        assertEquals(3, Game.heroes[0].cards.size());
        assertEquals(0, Game.currentHero);
        assertEquals(0, Game.pendingCards.size());
    }

    @Test
    public void aPassMovesTheTurnOn() {
        startFreeGame(0);
        // The player holds 3 and 5 against seat 1's standing 10. Fire ends in a pass: seat 0 shows
        // the pass label and keeps both cards.
        table(1, new Vector[] { cards(3, 5), cards(4, 6), cards(7, 8) }, 1, cards(10), 0);
        press(FIRE);
        waitFor("the pass", () -> Game.currentHero != 0);
        assertEquals("不要", Game.heroes[0].name);
        assertEquals(2, Game.heroes[0].cards.size());
    }

    @Test
    public void theLeadReturnsWhenEveryOtherSeatHasPassed() {
        startFreeGame(0);
        // The player's 17 stands. Seats 1 and 2 both pass, and the lead comes back with no
        // standing play.
        table(0, new Vector[] { cards(3, 5), cards(4, 6), cards(7, 8) }, 0, cards(17), 1);
        waitFor("the lead back", () -> Game.currentHero == 0 && Game.waitingInput);
        assertEquals(0, Game.pendingCards.size());
        assertEquals("不要", Game.heroes[1].name);
        assertEquals("不要", Game.heroes[2].name);
        assertTrue(Game.heroes[0].visible);
    }

    @Test
    public void aComputerSeatBeatsASingleWithItsLowestBiggerCardOrPasses() {
        startFreeGame(0);
        // Seat 1 holds 3, 7 and 9 against the 5. Its lowest bigger card is 7, so it keeps two
        // cards.
        table(0, new Vector[] { cards(3, 4), cards(3, 7, 9), cards(4, 6) }, 0, cards(5), 1);
        waitFor("seat 1 plays", () -> Game.heroes[1].visible);
        assertEquals(7, ((FrameState) Game.pendingCards.elementAt(0)).limit);
        assertEquals(2, Game.heroes[1].cards.size());
        // Seat 2 is on seat 1's side and does not beat it.
        waitFor("seat 2 passes", () -> Game.currentHero == 0);
        assertEquals("不要", Game.heroes[2].name);
        // Second case: seat 1 holds only 3 and 4, neither above 5. It passes, the turn moves to
        // seat 2, and seat 1's hand stays at two cards.
        table(0, new Vector[] { cards(3, 4), cards(3, 4), cards(4, 6) }, 0, cards(5), 1);
        waitFor("seat 1 passes", () -> Game.currentHero == 2);
        assertEquals("不要", Game.heroes[1].name);
        assertEquals(2, Game.heroes[1].cards.size());
    }

    /** Whether seat 1 may play the cards over the standing play, judged as the table judges it. */
    private static boolean beats(Vector play, Vector previous) {
        synchronized (Game.class) {
            // Each seat gets one card and seat 1 answers previous. The lock keeps the game loop
            // from acting between building the table and calling tryPlay.
            table(0, new Vector[] { cards(3), cards(3), cards(3) }, 0, previous, 1);
            return Game.tryPlay(1, play);
        }
    }

    @Test
    public void aPlayBeatsOnlyAPlayOfTheSameShapeAndSize() {
        startFreeGame(0);
        assertFalse("a single over a run", beats(cards(8), cards(3, 4, 5, 6, 7)));
        assertFalse("a run over a single", beats(cards(6, 7, 8, 9, 10), cards(5)));
        // A run must match in length as well as shape: six cards cannot beat five, even with
        // higher ranks.
        assertFalse("a longer run", beats(cards(4, 5, 6, 7, 8, 9), cards(3, 4, 5, 6, 7)));
        assertFalse("a pair over a pair run", beats(cards(6, 6), cards(3, 3, 4, 4, 5, 5)));
        // Two triples with two singles is eight cards, while a triple with a pair is five, so the
        // shapes differ.
        assertFalse("a plane over a triple with a pair", beats(cards(4, 4, 4, 5, 5, 5, 6, 7), cards(3, 3, 3, 4, 4)));
        assertTrue(beats(cards(4, 5, 6, 7, 8), cards(3, 4, 5, 6, 7)));
        // Example: 555-666 with two singles beats 333-444 with two singles, because the shape is
        // the same and the triples are higher.
        assertTrue(beats(cards(5, 5, 5, 6, 6, 6, 7, 8), cards(3, 3, 3, 4, 4, 4, 5, 6)));
    }

    @Test
    public void aBombDoublesTheMultiplier() {
        startFreeGame(0);
        table(0, new Vector[] { cards(9, 9, 9, 9, 3), cards(4, 6), cards(7, 8) }, 0, null, 0);
        press(POUND);
        // The hint showing up in discards confirms it is the player's live turn before the raised
        // cards are set by hand.
        waitFor("the hint", () -> Game.heroes[0].discards.size() == 1);
        synchronized (Game.class) {
            // The hand was given as 9,9,9,9,3, so indices 0 to 3 are the four 9s, which are
            // raised, and the 3 stays down.
            for (int i = 0; i < 5; i++) ((FrameState) Game.heroes[0].cards.elementAt(i)).active = i < 4;
        }
        press(FIRE);
        waitFor("the bomb", () -> Game.heroes[0].cards.size() == 1);
        // One bomb puts the multiplier at 2.
        assertEquals(2, Game.multiplier);
    }

    @Test
    public void whenNobodyCallsTheCardsAreDealtAgain() {
        startFreeGame(0);
        Object first;
        synchronized (Game.class) {
            // These fields put the table in the calling step with no landlord, a base score of 0
            // and the first call preselected. The first card is kept so a new deal can be spotted.
            table(0, new Vector[] { cards(3, 4, 5), cards(3, 4, 6), cards(5, 6, 7) }, 0, null, 0);
            Game.subScreenId = 1;
            Game.bidState = 1;
            Game.bidRound = 0;
            Game.landlord = -1;
            Game.baseScore = 0;
            Game.bidChoice = 1;
            first = Game.heroes[0].cards.elementAt(0);
        }
        waitFor("the call buttons", () -> Game.bidButtonA.active && Game.waitingInput);
        press(LEFT); // from 1分 to 不叫
        waitFor("不叫 chosen", () -> Game.bidChoice == 0);
        press(FIRE);
        // A new deal shows up as 17 cards with a different first card object, and the landlord
        // stays -1.
        waitFor("a new deal", () -> Game.heroes[0].cards.size() == 17 && Game.heroes[0].cards.elementAt(0) != first);
        assertEquals(-1, Game.landlord);
    }
}
