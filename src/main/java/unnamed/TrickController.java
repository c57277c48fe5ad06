/*
 * Runs the item effects of the card game and the text bands that go with them, working mostly on
 * Game's static state. triggerSkills rolls a percentage chance for each configured rate and
 * collects the labels of those that fire. handleAction decrements the matching item records and
 * applies the effect for actionType: swapping a card of hero 0 with the strongest opponent's first
 * card, resetting bidding and hand state, or ending the game. drawAnimation must then be called
 * once per frame; for a swap it shows the band for a few frames before clearing Game.animating.
 * drawItemDialog draws the use prompt or a refusal message, wrapped with wrapText.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TrickController implements CardGameResources {

    /**
     * actionType starts at this value, so neither handleAction nor drawAnimation runs any branch
     * until a caller sets it.
     */
    private static final int   NONE            = -1;

    public  static final int   EXCHANGE        = 2;

    /**
     * frameCounter is incremented before the check, so calls 1 to 9 draw the swap band and the
     * tenth call runs the cleanup and resets the counter.
     */
    private static final int   EXCHANGE_FRAMES = 10;

    public boolean[][]         skillTable       = { { true, true, false }, { true, true, true }, { false, false, false }, { true, true, false }, { true,true, false}, { true,true, false} };

    public boolean             isActive;

    public byte                state;

    public boolean[]           flags            = { false, true, false, false };

    public int                 actionType       = NONE;

    public int                 frameCounter;

    private FrameState         targetCard;

    private FrameState         sourceCard;

    private byte               slotIndex;

    /**
     * Each rate is a percentage that triggerSkills scales by Game.rateMultiplier and compares
     * against Game.randomInt(1, 100).
     */
    public int                 bigKingRate;

    public int                 smallKingRate;

    public int                 bombRate;

    public int                 threeChainRate;

    public int                 grabRate;

    /**
     * Number of skills that fired; if grabRate fires while this is still 0, it becomes 10 instead
     * of 1.
     */
    public byte                skillCount;

    public int                 pendingTrigger;

    /**
     * Each label that fires is appended with a trailing comma, so the message ends in a comma once
     * anything has fired.
     */
    public String              triggeredSkills  = "触发了技能：";

    public boolean             hasTriggered;

    /**
     * Building a controller clears the shared Game.triggerCount.
     */
    public TrickController() {
        Game.triggerCount = 0;
    }

    /**
     * The rolls are independent, so several skills can fire in one call; e.g. bombRate 10 with
     * rateMultiplier 2 fires when the roll is 1 to 20.
     */
    public final void triggerSkills() {
        if (Game.randomInt(1, 100) <= bigKingRate * Game.rateMultiplier) {
            skillCount++;
            triggeredSkills += "大王手,";
        }
        if (Game.randomInt(1, 100) <= smallKingRate * Game.rateMultiplier) {
            skillCount++;
            triggeredSkills += "小王手,";
        }
        if (Game.randomInt(1, 100) <= bombRate * Game.rateMultiplier) {
            skillCount++;
            triggeredSkills += "炸弹手,";
        }
        if (Game.randomInt(1, 100) <= threeChainRate * Game.rateMultiplier) {
            skillCount++;
            triggeredSkills += "三顺手,";
        }
        // This rate is doubled before scaling. If skillCount is still 0 it jumps to 10; otherwise
        // it gains one, e.g. two earlier hits give 3.
        if (Game.randomInt(1, 100) <= grabRate * 2 * Game.rateMultiplier) {
            triggeredSkills += "抢叫,";
            if (skillCount != 0) {
                skillCount++;
            }
            else {
                skillCount = 10;
            }
        }
        // When allowed, this fallback grants one of the four main skills if none fired. A
        // grab-only result leaves skillCount at 10, so this block does not add to it.
        if ((skillCount == 0) && Game.allowSkillTrigger) {
            int rand = Game.randomInt(1, 4);
            if (rand == 1) {
                skillCount++;
                triggeredSkills += "大王手,";
            }
            else if (rand == 2) {
                skillCount++;
                triggeredSkills += "小王手,";
            }
            else if (rand == 3) {
                skillCount++;
                triggeredSkills += "炸弹手,";
            }
            else if (rand == 4) {
                skillCount++;
                triggeredSkills += "三顺手,";
            }
        }
    }

    /**
     * Every record whose type equals action loses one, with no check that its count is above zero.
     */
    public final void handleAction(int action) {
        for (int i = 0; i < Game.records.size(); i++) {
            ItemRecord itemInfo = (ItemRecord) Game.records.elementAt(i);
            if (itemInfo.type == action) {
                itemInfo.count--;
            }
        }
        // The selected card of hero 0 goes to the opponent whose first card has the highest limit,
        // and that card comes back to hero 0. Mode 0 compares heroes 1 and 2, and other modes
        // compare heroes 1 to 3. The comparisons are strict, so on a tie the lower hero index
        // wins; e.g. first-card limits 12, 14, 14 give slot 2.
        if (actionType == EXCHANGE) {
            sourceCard = (FrameState) Game.heroes[0].cards.elementAt(Game.heroes[0].selectedIndex);
            targetCard = (FrameState) Game.heroes[1].cards.elementAt(0);
            slotIndex = 1;
            if (Game.mode == 0) {
                if (targetCard.limit < ((FrameState) Game.heroes[2].cards.elementAt(0)).limit) {
                    slotIndex = 2;
                    targetCard = (FrameState) Game.heroes[2].cards.elementAt(0);
                }
                Game.heroes[slotIndex].cards.addElement(sourceCard);
                Game.heroes[slotIndex].cards.removeElement(targetCard);
                // Appending before removing by index keeps selectedIndex pointing at the outgoing
                // card, since the incoming card lands at the end of the hand.
                Game.heroes[0].cards.addElement(targetCard);
                Game.heroes[0].cards.removeElementAt(Game.heroes[0].selectedIndex);
                // Both opponents are re-sorted because either one may have received the card; hero
                // 0 is sorted after the branch.
                Game.sortCards(Game.heroes[1].cards);
                Game.sortCards(Game.heroes[2].cards);
            }
            else {
                if (targetCard.limit < ((FrameState) Game.heroes[2].cards.elementAt(0)).limit) {
                    slotIndex = 2;
                    targetCard = (FrameState) Game.heroes[2].cards.elementAt(0);
                }
                if (targetCard.limit < ((FrameState) Game.heroes[3].cards.elementAt(0)).limit) {
                    slotIndex = 3;
                    targetCard = (FrameState) Game.heroes[3].cards.elementAt(0);
                }
                Game.heroes[slotIndex].cards.addElement(sourceCard);
                Game.heroes[slotIndex].cards.removeElement(targetCard);
                Game.heroes[0].cards.addElement(targetCard);
                Game.heroes[0].cards.removeElementAt(Game.heroes[0].selectedIndex);
                Game.sortCards(Game.heroes[1].cards);
                Game.sortCards(Game.heroes[2].cards);
                Game.sortCards(Game.heroes[3].cards);
            }
            Game.sortCards(Game.heroes[0].cards);
        }
        else if (actionType == 3) {
        }
        else if (actionType == 4) {
            // An active bid is cancelled and both bid buttons are disabled before switching to
            // screen 9, whose sub-screen depends on mode.
            if (Game.bidState > 0) {
                Game.bidState = 0;
                Game.bidRound = 0;
                Game.bidButtonA.active = false;
                Game.bidButtonB.active = false;
            }
            if (Game.mode == 0) {
                Game.screenId = 9;
                Game.subScreenId = 2;
            }
            else {
                Game.screenId = 9;
                Game.subScreenId = 4;
            }
            // Only hero 0 stays visible. Pending and selected cards are cleared, and the turn
            // fields point at hero 0 again.
            for (int i = 0; i < Game.heroes.length; i++) {
                if (i != 0) {
                    Game.heroes[i].visible = false;
                }
            }
            if (Game.pendingCards.size() != 0) {
                Game.pendingCards.removeAllElements();
            }
            if (Game.heroes[0].selected.size() != 0) {
                Game.heroes[0].selected.removeAllElements();
            }
            Game.heroes[0].visible = true;
            Game.currentHero = 0;
            Game.heroes[0].name = "";
            Game.heroes[0].turnCount = 0;
            Game.waitingInput = false;
            Game.skipTurn = false;
            Game.turnIndex = 0;
        }
        else if (actionType == 5) {
            // Ends the game with the last hero's index as the winner.
            Game.gameOver = true;
            Game.winnerIndex = (byte) (Game.heroes.length - 1);
        }
    }

    /**
     * Call once per frame after handleAction. actionType 4 only clears Game.animating, and other
     * values do nothing.
     */
    public final void drawAnimation(Graphics g) {
        if (actionType == EXCHANGE) {
            frameCounter++;
            if (frameCounter < EXCHANGE_FRAMES) {
                drawSwapDialog(g, sourceCard, targetCard); // UI显示互换的卡牌
            }
            else {
                // Once the band has run its frames, every card of hero 0 is made inactive, its
                // discards are emptied and its selection is reset to index 0. Game.animating is
                // cleared only after that.
                for (int i = 0; i < Game.heroes[0].cards.size(); i++) {
                    if (((FrameState) Game.heroes[0].cards.elementAt(i)).active) {
                        ((FrameState) Game.heroes[0].cards.elementAt(i)).active = false;
                    }
                }
                Game.heroes[0].discards.removeAllElements();
                Game.heroes[0].selectedIndex = 0;
                Game.animating = false;
                frameCounter = 0;
            }
        }
        else if (actionType == 3) {
        }
        else if (actionType == 4) {
            Game.animating = false;
        }
    }

    /**
     * Draws a full-width band showing the outgoing card, the label, then the incoming card,
     * centred as a group. For example, a label 24 wide and a frame 20 wide give card1X =
     * (240-24-40-10)/2 = 83 and card2X = 83+24+20+10 = 137.
     */
    private static void drawSwapDialog(Graphics g, FrameState card1, FrameState card2) {
        int card1X = (240 - Game.font.stringWidth("换为") - Game.frameImage.getWidth() * 2 - 10) / 2;
        int card2X = card1X + Game.font.stringWidth("换为") + Game.frameImage.getWidth() + 10;
        // The band is vertically centred in a 320-pixel height, and both cards sit 7 pixels below
        // its top.
        int iconY = (320 - Game.frameImage.getHeight()) / 2;
        g.setColor(16777199);
        g.fillRect(0, iconY, 240, 1);
        g.setColor(16540250);
        g.fillRect(0, iconY + 1, 240, 1);
        g.setColor(16777199);
        g.fillRect(0, iconY + 2, 240, 1);
        g.setColor(16777199);
        // The filled body is the frame height plus 10 tall and sits between two three-line borders
        // drawn in the same colour pattern.
        g.fillRect(0, iconY + 3, 240, Game.frameImage.getHeight() + 7 + 3);
        g.setColor(16777199);
        g.fillRect(0, iconY + Game.frameImage.getHeight() + 7 + 3, 240, 1);
        g.setColor(16540250);
        g.fillRect(0, (iconY + 1) + Game.frameImage.getHeight() + 7 + 3, 240, 1);
        g.setColor(16777199);
        g.fillRect(0, (iconY + 2) + Game.frameImage.getHeight() + 7 + 3, 240, 1);
        // Limits above 15 are drawn as one whole-card region from largeCardRects[limit - 16].
        // Lower limits build the card from the frame, an icon indexed by value, and a rank or suit
        // region chosen by the parity of value. Both of those region tables are indexed by limit -
        // 3, so that branch needs a limit from 3 to 15.
        if (card1.limit > 15) {
            Game.drawRegion(g, Game.cardImage, card1X, iconY + 7, CardGameResources.largeCardRects[card1.limit - 16][0], CardGameResources.largeCardRects[card1.limit - 16][1], CardGameResources.largeCardRects[card1.limit - 16][2], CardGameResources.largeCardRects[card1.limit - 16][3]);
        }
        else {
            g.drawImage(Game.frameImage, card1X, iconY + 7, 0);
            if (card1.value % 2 == 1) {
                Game.drawRegion(g, Game.suitImage, card1X + 1, iconY + 1 + 7, CardGameResources.smallRankRects[card1.limit - 3][0], CardGameResources.smallRankRects[card1.limit - 3][1], CardGameResources.smallRankRects[card1.limit - 3][2], CardGameResources.smallRankRects[card1.limit - 3][3]);
            }
            else {
                Game.drawRegion(g, Game.suitImage, card1X + 1, iconY + 1 + 7, CardGameResources.smallSuitRects[card1.limit - 3][0], CardGameResources.smallSuitRects[card1.limit - 3][1], CardGameResources.smallSuitRects[card1.limit - 3][2], CardGameResources.smallSuitRects[card1.limit - 3][3]);
            }
            Game.drawRegion(g, Game.iconImage, card1X + 2, iconY + 16 + 7, CardGameResources.smallIconRects[card1.value][0], CardGameResources.smallIconRects[card1.value][1], CardGameResources.smallIconRects[card1.value][2], CardGameResources.smallIconRects[card1.value][3]);
        }
        g.setColor(0);
        // The label sits 5 pixels right of the first card, slightly above the frame's vertical
        // middle.
        g.drawString("换为", card1X + Game.frameImage.getWidth() + 5, iconY + Game.frameImage.getHeight() / 2 - 2, 0);
        // The incoming card follows the same drawing rules as the outgoing one.
        if (card2.limit > 15) {
            Game.drawRegion(g, Game.cardImage, card2X, iconY + 7, CardGameResources.largeCardRects[card2.limit - 16][0], CardGameResources.largeCardRects[card2.limit - 16][1], CardGameResources.largeCardRects[card2.limit - 16][2], CardGameResources.largeCardRects[card2.limit - 16][3]);
        }
        else {
            g.drawImage(Game.frameImage, card2X, iconY + 7, 0);
            if (card2.value % 2 == 1) {
                Game.drawRegion(g, Game.suitImage, card2X + 1, iconY + 1 + 7, CardGameResources.smallRankRects[card2.limit - 3][0], CardGameResources.smallRankRects[card2.limit - 3][1], CardGameResources.smallRankRects[card2.limit - 3][2], CardGameResources.smallRankRects[card2.limit - 3][3]);
            }
            else {
                Game.drawRegion(g, Game.suitImage, card2X + 1, iconY + 1 + 7, CardGameResources.smallSuitRects[card2.limit - 3][0], CardGameResources.smallSuitRects[card2.limit - 3][1], CardGameResources.smallSuitRects[card2.limit - 3][2], CardGameResources.smallSuitRects[card2.limit - 3][3]);
            }
            Game.drawRegion(g, Game.iconImage, card2X + 2, iconY + 16 + 7, CardGameResources.smallIconRects[card2.value][0], CardGameResources.smallIconRects[card2.value][1], CardGameResources.smallIconRects[card2.value][2], CardGameResources.smallIconRects[card2.value][3]);
        }
    }

    /**
     * Splits source into lines no wider than maxWidth, breaking at each delimiter character and
     * wherever the next character would overflow.
     */
    private static String[] wrapText(String source, Font font, int maxWidth, char delimiter) {
        Vector lines = new Vector();
        try {
            // Appending the delimiter makes the last segment end in a break, so the final line is
            // always emitted. An empty source yields one empty line, and drawItemDialog depends on
            // that when it reads the last element.
            source += delimiter;
            int breakIndex = 0;
            int lineStart = 0;
            int lineEnd = 0;
            for (int i = 0; i < source.length(); i++) {
                boolean breakLine = false;
                char c = source.charAt(i);
                // breakIndex records the latest candidate break. Space and comma count as narrow
                // and set it, each wide character sets it, and other narrow characters leave it
                // unchanged.
                if (c == ' ') {
                    if (isNarrowChar(c)) {
                        breakIndex = i;
                    }
                }
                else if (c == ',') {
                    if (isNarrowChar(c)) {
                        breakIndex = i;
                    }
                }
                else if (c == delimiter) {
                    breakLine = true;
                }
                else if (!isNarrowChar(c)) {
                    breakIndex = i;
                }
                if (font.stringWidth(source.substring(lineStart, i + 1)) > maxWidth) {
                    breakLine = true;
                }
                // breakLine is set for both the delimiter and overflow, so every emitted line ends
                // at i. A delimiter is dropped by starting the next line after it, while an
                // overflowing character starts the next line; e.g. "ab^c" becomes "ab" and "c".
                if (breakLine || (c == delimiter)) {
                    if (breakLine) {
                        breakIndex = i;
                    }
                    lineEnd = breakIndex;
                    lines.addElement(source.substring(lineStart, lineEnd));
                    if (c == delimiter) {
                        lineStart = lineEnd + 1;
                    }
                    else {
                        lineStart = lineEnd;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result[] = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * The short cast makes characters at or above 0x8000 negative, so they count as narrow along
     * with all codes below 255.
     */
    private static boolean isNarrowChar(char c) {
        if ((short) c < 255) return true;
        return false;
    }

    /**
     * With Game.showUseDialog set, draws the use prompt with the item name and remaining count,
     * followed by the item's help text. Otherwise it draws a refusal message chosen by whether
     * hero 0 is visible. Text is wrapped at 240 pixels; when there are several wrapped lines, each
     * one except the last starts at x 0 and the last is centred.
     */
    public static void drawItemDialog(Graphics g, int itemIndex, int remaining){
        if(Game.showUseDialog){
            String useText = "是否使用" + CardGameResources.tacticNames[itemIndex] + "    剩余数量" + remaining;
            String tipsText = CardGameResources.helpTexts[itemIndex];

            String[] useTexts;
            String[] tipsTexts;

            useTexts = wrapText(useText, Game.font, 240, '^');
            tipsTexts = wrapText(tipsText, Game.font, 240, '^');
            int textX0 = (240 - Game.font.stringWidth(useTexts[useTexts.length - 1]))/2;
            int textX1 = (240 - Game.font.stringWidth(tipsTexts[tipsTexts.length - 1]))/2;
            // The height is one font row per wrapped line plus 6; e.g. a 16-pixel font with three
            // lines gives 54, so paneY = (320 - 54) / 2 = 133.
            int paneHeight = Game.font.getHeight() * (useTexts.length + tipsTexts.length);
            paneHeight += 6;
            int paneY = (320 - paneHeight) / 2;
            g.setColor(16777199);
            g.fillRect(0, paneY, 240, 1);
            g.setColor(16540250);
            g.fillRect(0, paneY + 1, 240, 1);
            g.setColor(16777199);
            g.fillRect(0, paneY + 2, 240, 1);
            g.setColor(16777199);
            g.fillRect(0, paneY + 3, 240, paneHeight);
            g.setColor(16777199);
            g.fillRect(0, paneY + paneHeight, 240, 1);
            g.setColor(16540250);
            g.fillRect(0, paneY + 1 + paneHeight, 240, 1);
            g.setColor(16777199);
            g.fillRect(0, paneY + 2 + paneHeight, 240, 1);
            g.setColor(0);           //字的色
            // A single line is drawn from the unwrapped string, centred by textX0.
            if(useTexts.length == 1){
                g.drawString(useText,textX0,paneY + 5, 0);
            }
            else for (int i = 0; i < useTexts.length; i++) {
                if (i != useTexts.length - 1) {
                    g.drawString(useTexts[i], 0, paneY + 5 + i * Game.font.getHeight(), 0);
                } else {
                    g.drawString(useTexts[i], textX0, paneY + 5 + i * Game.font.getHeight(), 0);
                }
            }
            if(tipsTexts.length == 1){
                // The help text starts on the line after the use prompt.
                g.drawString(tipsText,textX1,paneY + 5 + useTexts.length * Game.font.getHeight(), 0);
            }
            else for (int i = 0; i < tipsTexts.length; i++) {
                if (i != tipsTexts.length - 1) {
                    // Help lines are shifted down by the number of prompt lines.
                    g.drawString(tipsTexts[i], 0, paneY + 5 + (i + useTexts.length) * Game.font.getHeight(), 0);
                } else {
                    g.drawString(tipsTexts[i], textX1, paneY + 5 + (i + useTexts.length) * Game.font.getHeight(), 0);
                }
            }
        } else {
            //无法使用的信息框
            if (Game.heroes[0].visible) {   //出牌权在自己手上,无需使用道具
                String cantText = "出牌权在自己手上,无需使用道具." + CardGameResources.tacticNames[itemIndex];
                String[] cantTexts;
                cantTexts = wrapText(cantText, Game.font, 240, '^');
                // The refusal messages use the same band layout, sized only by their own line
                // count.
                int paneHeight = Game.font.getHeight() * cantTexts.length;
                paneHeight += 6;
                int textX = (240 - Game.font.stringWidth(cantTexts[cantTexts.length - 1])) / 2;
                int paneY = (320 - paneHeight) / 2;
                g.setColor(16777199);
                g.fillRect(0, paneY, 240, 1);
                g.setColor(16540250);
                g.fillRect(0, paneY + 1, 240, 1);
                g.setColor(16777199);
                g.fillRect(0, paneY + 2, 240, 1);
                g.setColor(16777199);
                g.fillRect(0, paneY + 3, 240, paneHeight);
                g.setColor(16777199);
                g.fillRect(0, paneY + paneHeight, 240, 1);
                g.setColor(16540250);
                g.fillRect(0, paneY + 1 + paneHeight, 240, 1);
                g.setColor(16777199);
                g.fillRect(0, paneY + 2 + paneHeight, 240, 1);
                g.setColor(0);           //字的色
                for (int i = 0; i < cantTexts.length; i++) {
                    if (i != cantTexts.length - 1) {
                        g.drawString(cantTexts[i], 0, paneY + 5 + i * Game.font.getHeight(), 0);
                    } else {
                        g.drawString(cantTexts[i], textX, paneY + 5 + i * Game.font.getHeight(), 0);
                    }
                }
            } else {  //数量为0无法使用
                String cantText = CardGameResources.tacticNames[itemIndex] + "数量为0无法被使用.";
                String[] cantTexts;
                cantTexts = wrapText(cantText, Game.font, 240, '^');
                int paneHeight = Game.font.getHeight() * cantTexts.length;
                paneHeight += 6;
                int textX = (240 - Game.font.stringWidth(cantTexts[cantTexts.length - 1]))/2;
                int paneY = (320 - paneHeight) / 2;
                g.setColor(16777199);
                g.fillRect(0, paneY, 240, 1);
                g.setColor(16540250);
                g.fillRect(0, paneY + 1, 240, 1);
                g.setColor(16777199);
                g.fillRect(0, paneY + 2, 240, 1);
                g.setColor(16777199);
                g.fillRect(0, paneY + 3, 240, paneHeight);
                g.setColor(16777199);
                g.fillRect(0, paneY + paneHeight, 240, 1);
                g.setColor(16540250);
                g.fillRect(0, paneY + 1 + paneHeight, 240, 1);
                g.setColor(16777199);
                g.fillRect(0, paneY + 2 + paneHeight, 240, 1);
                g.setColor(0);           //字的色
                for (int i = 0; i < cantTexts.length; i++) {
                    if (i != cantTexts.length - 1) {
                        g.drawString(cantTexts[i], 0, paneY + 5 + i * Game.font.getHeight(), 0);
                    } else {
                        g.drawString(cantTexts[i], textX, paneY + 5 + i * Game.font.getHeight(), 0);
                    }
                }
            }
        }
    }
}
