/*
 * Runs a landlord-style card game on a 240 by 320 MIDP canvas, keeping all game state in static
 * fields so that one game exists at a time. The constructor loads settings and progress, shows the
 * sound prompt and starts the frame thread. Each frame, run reads the queued keys and calls
 * update, which sends control to the handler of the current screen in state; render then draws
 * that screen. Entering the table or a story first passes through the loading phase (gameState
 * 12), which builds images and sprites one piece per frame before switching state. A round moves
 * through subScreenId phases: deal wait, call for score, grab and reveal (two decks only), then
 * play, ending in finishRound, which scores the round and saves progress.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import game.MainMidlet;

/**
 * The canvas that runs the whole game: a frame loop thread reads the queued keys, updates the
 * screen in state and repaints it. All layout assumes a 240 by 320 screen.
 */
public final class Game extends InputCanvas implements Runnable, CardGameResources {

    // Screens held in state
    public static final byte SOUND     = 0;
    public static final byte MENU      = 1;
    public static final byte TEXT      = 2;
    public static final byte DECK      = 3;
    public static final byte TABLE     = 4;
    public static final byte GAME_MENU = 5;
    public static final byte STORY     = 6;
    public static final byte MINI      = 7;

    // Main menu actions, kept in MenuOption.kind
    private static final byte STORY_MODE = 0;
    private static final byte FREE       = 1;
    private static final byte CHALLENGE  = 2;
    private static final byte SETTINGS   = 3;
    private static final byte RULES      = 4;
    private static final byte HELP       = 5;
    private static final byte ABOUT      = 6;
    private static final byte EXIT       = 7;

    // Key bits of InputCanvas.keyState
    public static final int KEY_UP    = 4 | 256;
    /**
     * Each direction and fire combine two key bits, so pressed() is true for either one; KEY_DOWN,
     * for example, matches bit 8 or bit 2048.
     */
    public static final int KEY_DOWN  = 8 | 2048;
    public static final int KEY_LEFT  = 1 | 512;
    public static final int KEY_RIGHT = 2 | 1024;
    public static final int KEY_FIRE  = 16 | 128;
    public static final int KEY_SOFT  = 32;
    public static final int KEY_BACK  = 64;
    public static final int KEY_0     = 65536;
    public static final int KEY_STAR  = 524288;
    public static final int KEY_POUND = 1048576;
    /** Keys 1, 3, 7 and 9 open tactics 2, 3, 4 and 5. */
    private static final int[] ITEM_KEYS = { 4096, 8192, 16384, 32768 };

    /**
     * The settings store holds a single record; the progress store is handled through RecordSaver.
     */
    private static final String SETTINGS_STORE = "QQ_ddz";
    private static final String PROGRESS_STORE = "QQ_ddz_save";
    /**
     * 50 ms a frame gives about 20 frames a second, so the frame counts below convert as 20 frames
     * to one second.
     */
    private static final int FRAME_MS = 50;
    /**
     * A computer seat waits 8 frames (about 0.4 s) before each answer or play; waitTimer is reset
     * to this after every move.
     */
    private static final int COMPUTER_WAIT = 8;
    /**
     * The fired skills' names stay on screen for 40 frames, about two seconds, counted by
     * triggerCount.
     */
    private static final int SKILL_FRAMES = 40;

    /**
     * Set by the constructor so that other classes can reach the canvas through getInstance.
     */
    private static Game instance;

    // Screens and settings
    public static byte state;
    /**
     * The screen that showText records as the one to return to.
     */
    public static int previousState;
    /**
     * 12 marks loading in progress: update and render check it before looking at state, and
     * loadNext sets it back to 0 when done.
     */
    public static int gameState;
    /**
     * The deck choice, 0 for one deck and 1 for two, written to the settings store so the next
     * visit starts on it.
     */
    public static byte savedOption;
    /**
     * The sound choice as saved; its initial true puts the prompt's cursor on the first button.
     */
    public static boolean savedToggle = true;
    public static boolean soundOn;
    public static boolean paused;
    public static boolean running;
    public static Font font;
    public static SoundPlayer sound;
    public static int menuIndex;
    /**
     * Built once by showMenu; the kind field of each option picks the action in updateMenu.
     */
    public static Vector menuOptions;
    public static ScrollText text;
    /**
     * The screen the in-game menu returns to, TABLE or STORY.
     */
    public static int gameMenuFrom;

    // Keys
    private static int lastKeys;
    /**
     * Bits that turned on during the last frame's snapshots; a key held down counts once, not
     * every frame.
     */
    public static int pressedKeys;

    // Loading
    private static int loadStep;
    /**
     * TABLE or STORY: decides what the later load steps build and which screen opens when loading
     * ends.
     */
    private static byte loadTarget;

    // Cards
    public static boolean matched;
    /**
     * The type of the last judged play; tryPlay doubles the multiplier when it is 9.
     */
    public static int handType;
    public static int handSize;
    /**
     * Eight vectors recreated by init; suggest saves and restores the reference around its trial
     * judgements.
     */
    public static Vector[] previousGroups;
    public static boolean hasRocket;

    // Table
    public static Hero[] heroes;
    /**
     * 0 deals one 54-card deck to three seats; any other value deals two decks to four seats.
     */
    public static int mode;
    public static int screenId;
    /**
     * The phase of the round: 0 waits before bidding, 1 is the call for score, 2 is play with one
     * deck or grab with two, 3 is reveal, 4 is play with two decks.
     */
    public static int subScreenId;
    public static int bidState;
    public static int bidRound;
    /**
     * Card objects used as the two answer buttons: active shows them, and value of button A holds
     * the score shown on it.
     */
    public static FrameState bidButtonA = new FrameState();
    public static FrameState bidButtonB = new FrameState();
    /**
     * The play that must be beaten; empty means the next seat leads freely.
     */
    public static Vector pendingCards = new Vector();
    public static Vector bottomCards = new Vector();
    public static int currentHero;
    /**
     * Passes in a row since the last play; pass hands the lead back once this reaches the number
     * of seats minus one.
     */
    public static int turnIndex;
    public static boolean waitingInput;
    public static boolean skipTurn;
    public static boolean gameOver;
    public static byte winnerIndex;
    /**
     * The seat that called highest or grabbed last, or -1 while no seat has bid.
     */
    public static int landlord;
    public static int baseScore;
    public static int multiplier;
    public static int bidStart;
    /**
     * The highlighted answer: 0 is the pass or no button, any other value the bid or yes on button
     * A.
     */
    public static int bidChoice;
    public static int askedSeat;
    /**
     * The seat that won the call; the grab question goes round the others and stops when it comes
     * back to this seat.
     */
    public static int caller;
    public static boolean revealed;
    public static boolean bottomTaken;
    /**
     * Frames left before a computer seat acts, counted down by computerReady.
     */
    public static int waitTimer;
    public static String message;
    /**
     * Frames the message stays visible; say sets 30, about 1.5 s.
     */
    public static int messageTimer;
    /**
     * Null until finishRound has scored the round, which is how updateTable runs scoring just once
     * per round.
     */
    public static int[] scores;
    public static int moneyChange;
    public static boolean storyGame;
    /**
     * The character index for each seat, read during loading; index 0 is the player's seat.
     */
    public static int[] seatCharacters;

    // Items and skills
    public static Vector records;
    public static TrickController trick;
    public static boolean showUseDialog;
    /**
     * -1 when no item dialog is open; otherwise the tactic shown, 2 to 5.
     */
    public static int itemDialog = -1;
    public static boolean animating;
    public static int triggerCount;
    /**
     * Reset to 1 by newRound before the skills are rolled.
     */
    public static int rateMultiplier = 1;
    /**
     * Copied from storyGame at each new round, so skills may fire only in story games.
     */
    public static boolean allowSkillTrigger;

    // Progress
    public static RecordSaver saver;
    /**
     * Both saved through saveProgress at indices 0 and 1 of the progress record.
     */
    public static int money;
    public static int chapter;

    // Story and mini game
    public static int[][] script;
    /**
     * Which part of a chapter the running script is (0 to 3), or -1 for the mini game's scripts;
     * updateStory uses it to pick what follows.
     */
    public static int scriptPart;
    /**
     * Index of the current entry in script; entries are int arrays whose first element is the step
     * code.
     */
    public static int step;
    /**
     * Seven character sprites and seven portraits; actors[0] being null means the story sprites
     * are not loaded yet.
     */
    public static AnimSprite[] actors = new AnimSprite[7];
    public static AnimSprite[] portraits = new AnimSprite[7];
    /**
     * Set by finishRound; decides which script part follows a story round and whether the chapter
     * advances.
     */
    public static boolean lastRoundWon;
    /**
     * Seventeen face-down prizes taken from rewardAmounts; a 0 among them is a bomb.
     */
    public static int[] miniCards = new int[17];
    public static boolean[] miniFlipped = new boolean[17];
    public static int miniCursor;
    /**
     * Frames left to show a flipped bomb before the rules script starts; nonzero blocks all input.
     */
    public static int miniBombTimer;

    // Drawing
    public static Image frameImage;
    /**
     * Aliases of cardImages[5] to [7]; frameImage is cardImages[4], all set in the first load
     * step.
     */
    public static Image cardImage;
    public static Image suitImage;
    public static Image iconImage;
    /**
     * Nine sheets: 0 is the card face, 1 the jokers, 2 the rank glyphs, 3 the suits and 8 the card
     * back, as drawCard and drawCardRow use them.
     */
    public static Image[] cardImages = new Image[9];
    public static BitmapFont signFont;
    public static BitmapFont numberFont;

    /**
     * The order matters: settings and progress are loaded before the sound prompt reads
     * savedToggle and before the menus read money, and the thread starts last so the first frame
     * sees every field set. Font.getFont(0, 0, 8) asks for the small plain system font.
     */
    public Game(MIDlet midlet) {
        instance = this;
        setFullScreenMode(true);
        font = Font.getFont(0, 0, 8);
        MainMidlet.loadSaveData();
        loadProgress();
        sound = new SoundPlayer();
        sound.load(new String[] { "/Sound/0.mid", "/Sound/1.mid" });
        showSoundPrompt();
        paused = false;
        running = true;
        new Thread(this).start();
    }

    public static Game getInstance() {
        return instance;
    }

    /**
     * Frame loop: holds the class lock while reading keys and updating, draws outside it, then
     * sleeps the rest of the 50 ms slot. If a frame's work takes 20 ms it sleeps 30; if it takes
     * 48 ms the 2 ms remainder is raised to 5, so the thread always yields.
     */
    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            // One frame's update at a time; the tests set the table up under the same lock.
            synchronized (Game.class) {
                readKeys();
                // While paused, any key only resumes and restarts the music; update is skipped on
                // that frame, so the key that resumes is not also acted on.
                if (paused) {
                    if (pressedKeys != 0) {
                        paused = false;
                        if (soundOn) sound.play(1, -1);
                    }
                } else {
                    update();
                }
            }
            repaint();
            // Waits until the paint finishes, so each update is drawn once before the next one
            // runs.
            serviceRepaints();
            long rest = FRAME_MS - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(rest > 5 ? rest : 5);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Called when the canvas is hidden; the game stays paused until run sees a key press.
     */
    public void hideNotify() {
        paused = true;
        if (sound != null) sound.stopAll();
    }

    // ////////////////////////////////
    // Keys
    // ////////////////////////////////

    /**
     * Takes every queued snapshot; a key counts as pressed on the snapshot where its bit turns
     * on, so a press released before this frame still counts.
     */
    private static void readKeys() {
        // Drains the ring buffer of key snapshots kept in InputCanvas. With lastKeys 0 and
        // snapshots 16 then 0, pressed gets 16 from the first one, so a tap made and released
        // between frames is not lost, while lastKeys ends at 0.
        int pressed = 0;
        while (queueTail != queueHead) {
            int snapshot = keyQueue[queueTail];
            pressed |= snapshot & ~lastKeys;
            lastKeys = snapshot;
            queueTail = (queueTail + 1) % queueSize;
        }
        pressedKeys = pressed;
    }

    private static boolean pressed(int mask) {
        return (pressedKeys & mask) != 0;
    }

    public boolean isUpPressed() {
        return pressed(KEY_UP);
    }

    public boolean isDownPressed() {
        return pressed(KEY_DOWN);
    }

    public static boolean isBackPressed() {
        return pressed(KEY_BACK);
    }

    // ////////////////////////////////
    // Helpers for the other classes
    // ////////////////////////////////

    public static int randomInt(int min, int max) {
        return GraphicsUtil.randomInt(min, max);
    }

    public static void drawRegion(Graphics g, Image img, int x, int y, int sx, int sy, int w, int h) {
        // Takes the destination before the source region, unlike Graphics.drawRegion, and draws
        // with no transform from the top-left corner.
        g.drawRegion(img, sx, sy, w, h, 0, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Clears the last judged play; HandAnalyzer's constructor calls it once per round.
     */
    public static void init() {
        // Eight empty vectors, one per group kind that the hand classification fills.
        matched = false;
        handType = 0;
        handSize = 0;
        previousGroups = new Vector[8];
        for (int i = 0; i < previousGroups.length; i++) {
            previousGroups[i] = new Vector();
        }
    }

    /**
     * Orders the cards by rank, highest first, and by suit within a rank.
     */
    public static void sortCards(Vector cards) {
        // Insertion sort, stable and in place, so cards equal on both keys keep their order.
        // Higher limit comes first, so jokers (16 and 17) lead and rank 3 ends the hand; within a
        // rank the higher value comes first.
        for (int i = 1; i < cards.size(); i++) {
            FrameState card = (FrameState) cards.elementAt(i);
            int j = i - 1;
            while (j >= 0 && before(card, (FrameState) cards.elementAt(j))) {
                cards.setElementAt(cards.elementAt(j), j + 1);
                j--;
            }
            cards.setElementAt(card, j + 1);
        }
    }

    private static boolean before(FrameState a, FrameState b) {
        return a.limit > b.limit || (a.limit == b.limit && a.value > b.value);
    }

    /**
     * Sorts the cards and sets each card's timer to the number of cards of its rank in them.
     */
    public static void sortHand(Vector cards) {
        // Reuses each card's timer field as the count of its rank, so a hand with three 9s gives
        // each 9 a timer of 3; each count scans the whole hand.
        sortCards(cards);
        for (int i = 0; i < cards.size(); i++) {
            ((FrameState) cards.elementAt(i)).timer = countRank(cards, ((FrameState) cards.elementAt(i)).limit);
        }
    }

    private static int countRank(Vector cards, int limit) {
        int count = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (((FrameState) cards.elementAt(i)).limit == limit) count++;
        }
        return count;
    }

    /**
     * A new vector holding the same card objects: removing from it leaves the source vector alone,
     * but flags such as active set on a card show in both.
     */
    private static Vector copy(Vector cards) {
        Vector result = new Vector();
        for (int i = 0; i < cards.size(); i++) {
            result.addElement(cards.elementAt(i));
        }
        return result;
    }

    // ////////////////////////////////
    // Saving
    // ////////////////////////////////

    /**
     * Writes record 1 of the store that MainMidlet.loadSaveData reads: a byte and two booleans.
     */
    public static void saveSettings() {
        // Three values in order: savedOption, savedToggle and a constant false. The first save
        // adds a record; later saves overwrite record 1, the first id a record store hands out.
        // Any exception is printed and the settings stay unsaved.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(savedOption);
            out.writeBoolean(savedToggle);
            out.writeBoolean(false);
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(SETTINGS_STORE, true);
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Progress is money, story chapter and the counts of tactics 0 to 5; a new save starts with
     * rewardAmounts[0] money, chapter 0 and one of each tactic.
     */
    public static void loadProgress() {
        // The array given to setIntArray is the default layout that load fills from the store:
        // index 0 money, 1 chapter, 2 to 7 the counts of tactics 0 to 5. Each ItemRecord is added
        // at the position equal to its type, which record(type) relies on.
        saver = new RecordSaver(PROGRESS_STORE);
        saver.setIntArray(new int[] { rewardAmounts[0], 0, 1, 1, 1, 1, 1, 1 });
        saver.load();
        money = saver.getInt(0);
        chapter = saver.getInt(1);
        records = new Vector();
        for (int i = 0; i < 6; i++) {
            ItemRecord record = new ItemRecord();
            record.name = tacticNames[i];
            record.type = (byte) i;
            record.text = helpTexts[i];
            record.count = saver.getInt(2 + i);
            records.addElement(record);
        }
    }

    /**
     * Writes the same layout that loadProgress reads, so the indices in both methods have to
     * change together.
     */
    public static void saveProgress() {
        saver.setInt(0, money);
        saver.setInt(1, chapter);
        for (int i = 0; i < 6; i++) {
            saver.setInt(2 + i, record(i).count);
        }
        saver.save();
    }

    public static ItemRecord record(int type) {
        return (ItemRecord) records.elementAt(type);
    }

    // ////////////////////////////////
    // Frame update
    // ////////////////////////////////

    private static void update() {
        // While loading, the whole frame goes to loadNext and messages do not count down.
        if (gameState == 12) {
            loadNext();
            return;
        }
        if (messageTimer > 0) messageTimer--;
        switch (state) {
            case SOUND:
                updateSoundPrompt();
                break;
            case MENU:
                updateMenu();
                break;
            case TEXT:
                text.scroll();
                break;
            case DECK:
                updateDeckChoice();
                break;
            case TABLE:
                updateTable();
                break;
            case GAME_MENU:
                updateGameMenu();
                break;
            case STORY:
                updateStory();
                break;
            case MINI:
                updateMiniGame();
                break;
            default:
                break;
        }
    }

    /** Moves a menu cursor with up and down, wrapping at both ends. */
    private static int moveCursor(int index, int count, int back, int forward) {
        // Adding count - 1 instead of subtracting 1 keeps the modulo non-negative: index 0 of 8
        // goes back to 7. Pressing back and forward in one frame leaves the index where it was.
        if (pressed(back)) index = (index + count - 1) % count;
        if (pressed(forward)) index = (index + 1) % count;
        return index;
    }

    private static void showSoundPrompt() {
        state = SOUND;
        // The cursor starts on the saved answer: 0 for sound on, 1 for off.
        menuIndex = savedToggle ? 0 : 1;
    }

    private static void updateSoundPrompt() {
        // Two buttons side by side, so left and up both go back and right and down both go
        // forward.
        menuIndex = moveCursor(menuIndex, 2, KEY_LEFT | KEY_UP, KEY_RIGHT | KEY_DOWN);
        if (pressed(KEY_FIRE | KEY_SOFT)) {
            soundOn = menuIndex == 0;
            savedToggle = soundOn;
            saveSettings();
            if (soundOn) {
                sound.play(1, -1);
            } else {
                sound.stopAll();
            }
            showMenu();
        }
    }

    private static void addOption(byte kind, String title) {
        MenuOption option = new MenuOption();
        option.enabled = true;
        option.kind = kind;
        option.title = title;
        menuOptions.addElement(option);
    }

    private static void showMenu() {
        // Options are added once; returning to the menu later only resets the cursor to the first
        // option.
        if (menuOptions == null) {
            menuOptions = new Vector();
            addOption(STORY_MODE, "剧情模式");
            addOption(FREE, "自由");
            addOption(CHALLENGE, "挑战");
            addOption(SETTINGS, "设置");
            addOption(RULES, "规则说明");
            addOption(HELP, "帮助");
            addOption(ABOUT, "关于");
            addOption(EXIT, "退出游戏");
        }
        state = MENU;
        menuIndex = 0;
    }

    private static void updateMenu() {
        menuIndex = moveCursor(menuIndex, menuOptions.size(), KEY_UP, KEY_DOWN);
        if (!pressed(KEY_FIRE | KEY_SOFT)) return;
        // Story mode opens part 0 of the saved chapter's script row; the challenge uses the mini
        // game's introduction with part -1, so that script's end leads back to the menu.
        switch (((MenuOption) menuOptions.elementAt(menuIndex)).kind) {
            case STORY_MODE:
                startScript(DialogueScript.scriptGrid[chapter][0], 0);
                break;
            case FREE:
                state = DECK;
                menuIndex = savedOption;
                break;
            case CHALLENGE:
                startScript(DialogueScript.miniGameIntro, -1);
                break;
            case SETTINGS:
                showSoundPrompt();
                break;
            case RULES:
                showText(RULES_TEXT, MENU);
                break;
            case HELP:
                showText(helpText(), MENU);
                break;
            case ABOUT:
                showText(ABOUT_TEXT, MENU);
                break;
            case EXIT:
                exit();
                break;
            default:
                break;
        }
    }

    private static void exit() {
        // Clearing running ends the frame loop once the current frame finishes.
        running = false;
        sound.stopAll();
        MainMidlet.exitApp();
    }

    private static void updateDeckChoice() {
        // The first option seats three characters {0, 4, 1} with one deck; the second seats four
        // {0, 4, 1, 2} with two decks. The choice is saved before the table starts, and these
        // games are not story games, so skills cannot fire.
        menuIndex = moveCursor(menuIndex, 2, KEY_UP, KEY_DOWN);
        if (isBackPressed()) {
            showMenu();
        } else if (pressed(KEY_FIRE | KEY_SOFT)) {
            savedOption = (byte) menuIndex;
            saveSettings();
            storyGame = false;
            startTable(menuIndex, menuIndex == 0 ? new int[] { 0, 4, 1 } : new int[] { 0, 4, 1, 2 });
        }
    }

    // ////////////////////////////////
    // Text pages
    // ////////////////////////////////

    private static final String RULES_TEXT = "规则说明\r\n"
            + "一副牌三人打，每人17张，留3张底牌。两副牌四人打，每人25张，留8张底牌。\r\n"
            + "\r\n叫分\r\n"
            + "从随机一家开始，每家轮流叫1分、2分或3分，须比前面叫的分高，也可以不叫。叫3分立即结束，叫分最高的一家为地主；都不叫则重新发牌。\r\n"
            + "两副牌叫分后，其余各家依次选择抢地主或不抢，每抢一次倍数翻倍，抢的一家成为地主。地主再选择明牌或不明牌，明牌时倍数翻倍，地主的手牌亮给所有人看。\r\n"
            + "\r\n出牌\r\n"
            + "地主拿底牌后先出牌，其余各家为农民。按顺序出牌，须出同样牌型且更大的牌，或者过牌。其余各家都过牌后，最后出牌的一家重新出牌。\r\n"
            + "\r\n牌型\r\n"
            + "单张：任意一张牌。\r\n"
            + "对子：两张同点的牌。\r\n"
            + "三张：三张同点的牌，可带一张单牌或一对。\r\n"
            + "顺子：五张以上点数相连的单牌，不含2和王。\r\n"
            + "连对：三对以上点数相连的对子。\r\n"
            + "飞机：两个以上点数相连的三张，可带同数量的单牌或对子。\r\n"
            + "炸弹：四张同点的牌，可以压其他牌型。\r\n"
            + "四带二：四张同点的牌带两张单牌或两对。\r\n"
            + "火箭：大王和小王。\r\n"
            + "牌点由大到小：大王、小王、2、A、K、Q、J、10、9、8、7、6、5、4、3。\r\n"
            + "\r\n计分\r\n"
            + "先出完牌的一方获胜。得分为底分（地主叫的分）乘以倍数，每出一个炸弹或火箭倍数翻倍。"
            + "地主胜则每个农民各付给地主一份得分，农民胜则地主付给每个农民一份得分。\r\n"
            + "你的金钱按得分乘以100增减。";

    private static final String ABOUT_TEXT = "关于\r\n斗地主\r\n版本 1.0\r\n";

    /**
     * The fixed help lines followed by one line per tactic, name then description, for all six
     * tactics.
     */
    private static String helpText() {
        StringBuffer buffer = new StringBuffer("帮助\r\n");
        buffer.append("方向键左右选牌，上键拿起牌，下键放下牌，5键出牌或过牌。\r\n");
        buffer.append("0键放下全部牌，*键在两行牌之间快速选择，#键提示出牌。\r\n");
        buffer.append("右软键打开游戏菜单。1，3，7，9键分别对应4种道具。\r\n");
        for (int i = 0; i < 6; i++) {
            buffer.append(tacticNames[i]).append("：").append(helpTexts[i]).append("\r\n");
        }
        return buffer.toString();
    }

    private static void showText(String content, int back) {
        // One ScrollText is created and reused; each call lays out new content in a 204 by 300 box
        // at (10, 10) in white.
        if (text == null) text = new ScrollText();
        text.layout(10, 10, 204, 300, font, content, 0xFFFFFF, true, false);
        previousState = back;
        state = TEXT;
    }

    // ////////////////////////////////
    // In-game menu
    // ////////////////////////////////

    private static final String[] GAME_MENU_ITEMS = { "返回游戏", "规则说明", "返回主菜单", "退出游戏" };

    private static void openGameMenu() {
        // Remembers the table or story screen, so that Back or the first item returns to it with
        // its state unchanged.
        gameMenuFrom = state;
        state = GAME_MENU;
        menuIndex = 0;
    }

    private static void updateGameMenu() {
        menuIndex = moveCursor(menuIndex, GAME_MENU_ITEMS.length, KEY_UP, KEY_DOWN);
        if (isBackPressed()) {
            state = (byte) gameMenuFrom;
        } else if (pressed(KEY_FIRE | KEY_SOFT)) {
            switch (menuIndex) {
                case 0:
                    state = (byte) gameMenuFrom;
                    break;
                case 1:
                    showText(RULES_TEXT, GAME_MENU);
                    break;
                case 2:
                    // Leaves the round as it stands; starting a table again rebuilds the seats and
                    // redeals.
                    showMenu();
                    break;
                default:
                    exit();
                    break;
            }
        }
    }

    // ////////////////////////////////
    // Loading
    // ////////////////////////////////

    private static void startLoading(byte target) {
        // loadStep restarts at 0, so every table or first story entry reloads the card sheets and
        // fonts.
        gameState = 12;
        loadStep = 0;
        loadTarget = target;
    }

    /** The card sheets, the fonts, then one piece per seat or per character. */
    private static int loadPieces() {
        // Two fixed steps plus one per seat or per character: a three-seat table loads in 5
        // frames, a story in 2 + 7 = 9.
        return 2 + (loadTarget == TABLE ? heroes.length : actors.length);
    }

    /**
     * Loads one piece a frame so the bar can move: the card sheets, the fonts, then each seat's
     * or each character's sprites.
     */
    private static void loadNext() {
        // Step 0 loads the sheets and sets their aliases, step 1 the fonts, steps 2 and on prepare
        // seat or character loadStep - 2. When the count reaches loadPieces the target screen
        // opens, and a table also deals its first round, which needs the seats prepared here.
        int pieces = loadPieces();
        if (loadStep == 0) {
            for (int i = 0; i < cardImages.length; i++) {
                cardImages[i] = GraphicsUtil.loadImage(playerImagePaths[i]);
            }
            frameImage = cardImages[4];
            cardImage = cardImages[5];
            suitImage = cardImages[6];
            iconImage = cardImages[7];
        } else if (loadStep == 1) {
            signFont = new BitmapFont(13, BitmapFont.messages[0]);
            numberFont = new BitmapFont(14, BitmapFont.messages[1]);
            ImageBank.getImage(83);
        } else if (loadStep < pieces) {
            int i = loadStep - 2;
            if (loadTarget == TABLE) {
                heroes[i].setHeroIndex(seatCharacters[i]);
                heroes[i].skill.setX(SEAT_X[i]);
                heroes[i].skill.setY(SEAT_Y[i]);
            } else {
                actors[i] = ImageBank.createTemplate(i);
                portraits[i] = ImageBank.createTemplate(7 + i);
            }
        }
        loadStep++;
        if (loadStep >= pieces) {
            gameState = 0;
            state = loadTarget;
            if (loadTarget == TABLE) newRound();
        }
    }

    // ////////////////////////////////
    // The table
    // ////////////////////////////////

    // Where each seat's sprite stands (bottom centre) and its name is written
    private static final int[] SEAT_X = { 20, 220, 20, 120 };
    /**
     * Seat 0 is the player at the bottom left, 1 the right, 2 the left and 3 the top centre, which
     * only two-deck games use; titles are anchored to match each side.
     */
    private static final int[] SEAT_Y = { 224, 82, 82, 50 };
    private static final int[] TITLE_X = { 2, 238, 2, 120 };
    private static final int[] TITLE_ANCHOR = { Graphics.TOP | Graphics.LEFT, Graphics.TOP | Graphics.RIGHT, Graphics.TOP | Graphics.LEFT, Graphics.TOP | Graphics.HCENTER };

    /**
     * Seats the player and the given characters and loads what the table draws.
     */
    private static void startTable(int deckMode, int[] characters) {
        // Creates fresh seats with empty card, play and selection vectors; the deal itself waits
        // until loading ends.
        mode = deckMode;
        screenId = 9;
        seatCharacters = characters;
        heroes = new Hero[mode == 0 ? 3 : 4];
        for (int i = 0; i < heroes.length; i++) {
            Hero hero = new Hero();
            hero.cards = new Vector();
            hero.discards = new Vector();
            hero.selected = new Vector();
            hero.name = "";
            heroes[i] = hero;
        }
        startLoading(TABLE);
    }

    /**
     * Rolls the skills, shuffles and deals a deck (or two), then starts the call for score.
     */
    public static void newRound() {
        // Constructing HandAnalyzer resets the judged play through its constructor, and the trick
        // controller is replaced before its skills are rolled. Skills fire before the deal, so
        // applySkills can change the hands that were just dealt.
        new HandAnalyzer();
        trick = new TrickController();
        rateMultiplier = 1;
        allowSkillTrigger = storyGame;
        trick.triggerSkills();
        int[] deck = new int[mode == 0 ? 54 : 108];
        for (int i = 0; i < deck.length; i++) {
            deck[i] = i;
        }
        GraphicsUtil.shuffle(deck);
        int handCount = mode == 0 ? 17 : 25;
        bottomCards = new Vector();
        for (int i = 0; i < heroes.length; i++) {
            Hero hero = heroes[i];
            hero.cards.removeAllElements();
            hero.discards.removeAllElements();
            hero.selected.removeAllElements();
            hero.name = "";
            hero.visible = false;
            hero.selectedIndex = 0;
            hero.turnCount = 0;
        }
        for (int i = 0; i < deck.length; i++) {
            FrameState card = new FrameState();
            // Taking the index modulo 54 makes two decks hold every card twice. For example 13
            // gives limit 3 + 13 / 4 = 6 with value 1, while 52 and 53 give jokers 16 and 17 with
            // value 0; ordinary ranks run from 3 to 15.
            int d = deck[i] % 54;
            if (d >= 52) {
                card.limit = 16 + d - 52;
            } else {
                card.limit = 3 + d / 4;
                card.value = d % 4;
            }
            // Cards go round the seats one at a time: 17 × 3 = 51 dealt with 3 left as bottom
            // cards, or 25 × 4 = 100 with 8 left.
            if (i < handCount * heroes.length) {
                heroes[i % heroes.length].cards.addElement(card);
            } else {
                bottomCards.addElement(card);
            }
        }
        // Sorting before applySkills puts each hand's lowest card at its end, where takeCard looks
        // for the card to give away; the hands are sorted again after the swaps.
        for (int i = 0; i < heroes.length; i++) {
            sortCards(heroes[i].cards);
        }
        bidStart = randomInt(0, heroes.length - 1);
        applySkills();
        for (int i = 0; i < heroes.length; i++) {
            sortCards(heroes[i].cards);
        }
        pendingCards.removeAllElements();
        multiplier = 1;
        baseScore = 0;
        landlord = -1;
        revealed = false;
        bottomTaken = false;
        gameOver = false;
        scores = null;
        itemDialog = -1;
        animating = false;
        waitingInput = false;
        skipTurn = false;
        turnIndex = 0;
        subScreenId = 0;
        // Twice the usual wait, 16 frames, before the first bid, giving time to see the new hand.
        waitTimer = COMPUTER_WAIT * 2;
    }

    /**
     * Gives the player the cards of each skill that fired.
     */
    private static void applySkills() {
        // Each skill is found by its name inside the fired-skills text, and every change goes to
        // seat 0's hand. The bomb skill picks the rank 3 to 15 held most often without going over
        // four (ties keep the lower rank) and pulls in that rank until there are four or no card
        // can be swapped. The three-in-a-row skill picks the two neighbouring ranks, lowest at
        // most 13, with the most cards together and fills each to three. The last check makes seat
        // 0 bid first.
        String fired = trick.triggeredSkills;
        if (fired.indexOf("大王手") >= 0) takeCard(17, 17, 16);
        if (fired.indexOf("小王手") >= 0) takeCard(16, 17, 16);
        if (fired.indexOf("炸弹手") >= 0) {
            int best = 3;
            for (int r = 3; r <= 15; r++) {
                if (countRank(heroes[0].cards, r) > countRank(heroes[0].cards, best) && countRank(heroes[0].cards, r) <= 4) best = r;
            }
            while (countRank(heroes[0].cards, best) < 4 && takeCard(best, best, best)) {
                sortCards(heroes[0].cards);
            }
        }
        if (fired.indexOf("三顺手") >= 0) {
            int best = 3;
            for (int r = 3; r <= 13; r++) {
                if (countRank(heroes[0].cards, r) + countRank(heroes[0].cards, r + 1) > countRank(heroes[0].cards, best) + countRank(heroes[0].cards, best + 1)) best = r;
            }
            for (int r = best; r <= best + 1; r++) {
                while (countRank(heroes[0].cards, r) < 3 && takeCard(r, best, best + 1)) {
                    sortCards(heroes[0].cards);
                }
            }
        }
        if (fired.indexOf("抢叫") >= 0) bidStart = 0;
    }

    /**
     * Moves a card of the given rank from another seat or the bottom cards to the player, in
     * exchange for the player's lowest card that is not a joker or of a kept rank.
     */
    private static boolean takeCard(int limit, int keepA, int keepB) {
        // Searches seats 1 onward and then the bottom cards (index equal to the seat count) for
        // the first card of the rank. It swaps that card with the player's lowest card that is not
        // a joker, not of that rank and not of either kept rank, so hand sizes never change. If
        // the player has no such card it returns false at once, since the answer would be the same
        // for any other source card.
        for (int h = 1; h <= heroes.length; h++) {
            Vector from = h < heroes.length ? heroes[h].cards : bottomCards;
            for (int j = 0; j < from.size(); j++) {
                FrameState card = (FrameState) from.elementAt(j);
                if (card.limit != limit) continue;
                Vector mine = heroes[0].cards;
                for (int k = mine.size() - 1; k >= 0; k--) {
                    FrameState own = (FrameState) mine.elementAt(k);
                    if (own.limit < 16 && own.limit != limit && own.limit != keepA && own.limit != keepB) {
                        mine.setElementAt(card, k);
                        from.setElementAt(own, j);
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    private static boolean isPlayStep() {
        // Play is phase 2 with one deck and phase 4 with two, where the grab and reveal phases
        // come first.
        return subScreenId == (mode == 0 ? 2 : 4);
    }

    private static void say(String words) {
        message = words;
        messageTimer = 30;
    }

    private static int side(int seat) {
        // 0 for the landlord, 1 for every farmer, so seats compare as partners or opponents.
        return seat == landlord ? 0 : 1;
    }

    /** The seat whose play stands, or that leads. */
    private static int standingSeat() {
        // visible is set on one seat: the one whose play last stood, or the landlord when it takes
        // the bottom cards; with none set, the seat to move leads.
        for (int i = 0; i < heroes.length; i++) {
            if (heroes[i].visible) return i;
        }
        return currentHero;
    }

    /**
     * One point per card of rank 15 or either joker and two more per rank held exactly four times.
     * Two jokers, one card of rank 15 and four 7s score 2 + 1 + 2 = 5.
     */
    private static int strength(Vector cards) {
        int points = 0;
        for (int r = 3; r <= 17; r++) {
            int count = countRank(cards, r);
            if (r >= 15) points += count;
            if (count == 4) points += 2;
        }
        return points;
    }

    private static void updateTable() {
        // Back opens the in-game menu except while an item dialog or item animation is on screen.
        if (isBackPressed() && itemDialog < 0 && !animating) {
            openGameMenu();
            return;
        }
        // The skill banner and seat sprites keep running in every phase, even after the round
        // ends.
        if (trick.skillCount > 0 && triggerCount < SKILL_FRAMES) triggerCount++;
        for (int i = 0; i < heroes.length; i++) {
            if (heroes[i].skill != null) heroes[i].skill.update();
        }
        if (gameOver) {
            // The round is scored on the first frame after it ends; fire then starts the result
            // script of a story game, or a new deal otherwise.
            if (scores == null) finishRound();
            if (pressed(KEY_FIRE)) {
                if (storyGame) {
                    startScript(DialogueScript.scriptGrid[chapter][lastRoundWon ? 2 : 3], lastRoundWon ? 2 : 3);
                } else {
                    newRound();
                }
            }
            return;
        }
        // An item animation holds the whole table; the item dialog comes next and takes every key
        // until it closes.
        if (animating) return;
        if (itemDialog >= 0) {
            updateItemDialog();
            return;
        }
        if (isPlayStep()) {
            // Keys 1, 3, 7 and 9 open tactics 2 to 5. Using one is offered only when the player
            // owns one and its own play is not the one standing.
            for (int i = 0; i < ITEM_KEYS.length; i++) {
                if (pressed(ITEM_KEYS[i])) {
                    itemDialog = 2 + i;
                    showUseDialog = record(itemDialog).count > 0 && !heroes[0].visible;
                    return;
                }
            }
        }
        switch (subScreenId) {
            case 0:
                if (--waitTimer <= 0) startBidding();
                break;
            case 1:
                updateBidding();
                break;
            case 2:
                if (mode == 0) updatePlay();
                else updateGrab();
                break;
            case 3:
                updateReveal();
                break;
            case 4:
                updatePlay();
                break;
            default:
                break;
        }
    }

    // Call score, grab and reveal

    private static void startBidding() {
        // Starts the call at bidStart with no score and no landlord; the first answer is awaited
        // after the normal computer wait.
        subScreenId = 1;
        bidState = 1;
        bidRound = 0;
        baseScore = 0;
        landlord = -1;
        currentHero = bidStart;
        bidChoice = 1;
        waitTimer = COMPUTER_WAIT;
    }

    /**
     * The player's answer: left and right walk through choices 1 to last (button A) and 0
     * (button B); fire confirms. Returns -1 while no answer is given.
     */
    private static int playerAnswer(int first, int last) {
        // Choices form a cycle of first to last and then 0. With first 2 and last 3, a leftover
        // choice of 1 is reset to 2, and right then gives 3, 0 and 2 again, while left from 2
        // gives 0. Button A shows first while the cursor is on 0.
        waitingInput = true;
        bidButtonA.active = true;
        bidButtonB.active = true;
        if (bidChoice != 0 && (bidChoice < first || bidChoice > last)) bidChoice = first;
        if (pressed(KEY_RIGHT)) bidChoice = bidChoice == 0 ? first : (bidChoice == last ? 0 : bidChoice + 1);
        if (pressed(KEY_LEFT)) bidChoice = bidChoice == 0 ? last : (bidChoice == first ? 0 : bidChoice - 1);
        bidButtonA.value = bidChoice == 0 ? first : bidChoice;
        if (!pressed(KEY_FIRE)) return -1;
        waitingInput = false;
        bidButtonA.active = false;
        bidButtonB.active = false;
        return bidChoice;
    }

    private static boolean computerReady() {
        // Counts down once per call; callers reset waitTimer after each answer so the next seat
        // also waits.
        return --waitTimer <= 0;
    }

    /**
     * The player may only bid above the current score, up to 3. A computer seat bids from its
     * strength (6 or more gives 3, 4 or 5 gives 2, 2 or 3 gives 1) and passes when that is not
     * higher; strength 4 bids 2 but passes if the score is already 2.
     */
    private static void updateBidding() {
        int answer;
        if (currentHero == 0) {
            answer = playerAnswer(baseScore + 1, 3);
            if (answer < 0) return;
        } else {
            if (!computerReady()) return;
            int points = strength(heroes[currentHero].cards);
            answer = points >= 6 ? 3 : points >= 4 ? 2 : points >= 2 ? 1 : 0;
            if (answer <= baseScore) answer = 0;
        }
        heroes[currentHero].name = bidOptions[answer];
        if (answer > 0) {
            baseScore = answer;
            landlord = currentHero;
        }
        // The call ends when a seat bids 3 or every seat has answered once, so the player is never
        // asked with no bid left above the score.
        bidRound++;
        currentHero = (currentHero + 1) % heroes.length;
        waitTimer = COMPUTER_WAIT;
        if (baseScore < 3 && bidRound < heroes.length) return;
        bidState = 0;
        // With no bidder the cards are redealt and the skills rolled again; with one deck the
        // landlord takes the bottom cards at once, and with two the grab question starts at the
        // seat after the caller.
        if (landlord < 0) {
            say("都不叫，重新发牌");
            newRound();
        } else if (mode == 0) {
            takeBottom();
        } else {
            subScreenId = 2;
            bidRound = 0;
            caller = landlord;
            askedSeat = (landlord + 1) % heroes.length;
            bidChoice = 1;
        }
    }

    /**
     * A yes (1) or no (0) from the seat: the player's buttons, or a computer seat whose hand is
     * at least that strong. Returns -1 while no answer is given.
     */
    private static int yesOrNo(int seat, int strong) {
        // The player gets the cycle of 1 and 0; a computer seat says yes when its hand is at least
        // strong.
        if (seat == 0) return playerAnswer(1, 1);
        if (!computerReady()) return -1;
        return strength(heroes[seat].cards) >= strong ? 1 : 0;
    }

    /**
     * Each seat other than the caller is asked once in turn; with four seats and caller 1 the
     * order is 2, 3, 0. Every grab doubles the multiplier and moves the landlord there, so the
     * last seat to grab becomes landlord.
     */
    private static void updateGrab() {
        currentHero = askedSeat;
        int answer = yesOrNo(askedSeat, 5);
        if (answer < 0) return;
        boolean grab = answer == 1;
        heroes[askedSeat].name = grab ? grabOptions[0] : grabOptions[1];
        if (grab) {
            multiplier *= 2;
            landlord = askedSeat;
            say(landlordBidTexts[askedSeat]);
        }
        bidRound++;
        askedSeat = (askedSeat + 1) % heroes.length;
        waitTimer = COMPUTER_WAIT;
        if (askedSeat == caller) {
            subScreenId = 3;
            bidChoice = 1;
        }
    }

    /**
     * The landlord alone decides; revealing doubles the multiplier and makes drawSeat show a
     * computer landlord's hand face up.
     */
    private static void updateReveal() {
        currentHero = landlord;
        int answer = yesOrNo(landlord, 6);
        if (answer < 0) return;
        boolean reveal = answer == 1;
        heroes[landlord].name = reveal ? revealOptions[0] : revealOptions[1];
        if (reveal) {
            multiplier *= 2;
            revealed = true;
            say(revealChoiceTexts[landlord]);
        }
        takeBottom();
    }

    /**
     * The landlord takes the bottom cards and leads.
     */
    private static void takeBottom() {
        // The bottom cards stay in bottomCards after being copied, so the table can show them face
        // up. Making only the landlord visible with an empty pendingCards means the landlord
        // leads.
        Hero hero = heroes[landlord];
        for (int i = 0; i < bottomCards.size(); i++) {
            hero.cards.addElement(bottomCards.elementAt(i));
        }
        sortCards(hero.cards);
        bottomTaken = true;
        subScreenId = mode == 0 ? 2 : 4;
        for (int i = 0; i < heroes.length; i++) {
            heroes[i].visible = i == landlord;
        }
        currentHero = landlord;
        turnIndex = 0;
        pendingCards.removeAllElements();
        waitTimer = COMPUTER_WAIT;
    }

    // Play

    private static void updatePlay() {
        // The player's turn runs every frame without a wait; a computer seat waits its frames,
        // then moves once.
        if (currentHero == 0) {
            waitingInput = true;
            updatePlayerTurn();
            return;
        }
        waitingInput = false;
        if (!computerReady()) return;
        int seat = currentHero;
        int standing = standingSeat();
        Vector choice = null;
        // A computer seat plays only when leading, when its own play stands, or when the standing
        // play is from the other side, so a farmer does not beat its partner; otherwise, or when
        // no play is found or judged, it passes.
        if (pendingCards.size() == 0 || standing == seat || side(standing) != side(seat)) {
            choice = suggest(heroes[seat].cards, pendingCards.size() == 0);
        }
        if (choice == null || !tryPlay(seat, choice)) pass(seat);
    }

    /** Rows of the player's hand: one row up to 20 cards, else two halves. */
    private static int rowSize() {
        // Up to 20 cards fill one row; more are split with the extra card in the first row, so 25
        // cards give rows of 13 and 12.
        int n = heroes[0].cards.size();
        return n > 20 ? (n + 1) / 2 : n;
    }

    /**
     * Left and right wrap over the whole hand. With more than 20 cards, star jumps between rows:
     * with 25 cards index 3 goes to 16 and index 24 to 11, while index 12 goes to 24 because of
     * the clamp to the last card.
     */
    private static void updatePlayerTurn() {
        Hero hero = heroes[0];
        int n = hero.cards.size();
        if (n == 0) return;
        int index = hero.selectedIndex;
        if (index >= n) index = n - 1;
        if (pressed(KEY_LEFT)) index = (index + n - 1) % n;
        if (pressed(KEY_RIGHT)) index = (index + 1) % n;
        if (pressed(KEY_STAR) && n > 20) {
            index = index < rowSize() ? Math.min(index + rowSize(), n - 1) : index - rowSize();
        }
        // A hand holds at most 25 + 8 = 33 cards, which fits the byte.
        hero.selectedIndex = (byte) index;
        FrameState card = (FrameState) hero.cards.elementAt(index);
        if (pressed(KEY_UP)) card.active = true;
        if (pressed(KEY_DOWN)) card.active = false;
        if (pressed(KEY_0)) lowerAll(hero);
        // Pound lowers every card and raises the suggested play, leading when nothing is pending
        // or the player's own play stands.
        if (pressed(KEY_POUND)) {
            lowerAll(hero);
            Vector hint = suggest(hero.cards, pendingCards.size() == 0 || hero.visible);
            for (int i = 0; hint != null && i < hint.size(); i++) {
                ((FrameState) hint.elementAt(i)).active = true;
            }
        }
        // The chosen play is rebuilt each frame from the raised cards, in hand order.
        hero.discards.removeAllElements();
        for (int i = 0; i < n; i++) {
            if (((FrameState) hero.cards.elementAt(i)).active) hero.discards.addElement(hero.cards.elementAt(i));
        }
        if (!pressed(KEY_FIRE)) return;
        // Fire with nothing raised passes, except when the player's own play stands, since that
        // seat must lead; a play that is not accepted leaves the cards raised and shows a message.
        if (hero.discards.size() == 0) {
            if (!hero.visible) pass(0);
        } else if (tryPlay(0, copy(hero.discards))) {
            waitingInput = false;
        } else {
            say("点错了");
        }
    }

    private static void lowerAll(Hero hero) {
        for (int i = 0; i < hero.cards.size(); i++) {
            ((FrameState) hero.cards.elementAt(i)).active = false;
        }
    }

    /**
     * Judges the cards as the seat's play; a match is played, anything else changes nothing.
     */
    public static boolean tryPlay(int seat, Vector cards) {
        // The seat leads when nothing is pending or its own play stands. classifyHand receives a
        // copy and is expected to set matched; anything else leaves hands and turn unchanged.
        boolean leading = pendingCards.size() == 0 || heroes[seat].visible;
        matched = false;
        HandAnalyzer.classifyHand(copy(cards), leading);
        if (!matched) return false;
        Hero hero = heroes[seat];
        for (int i = 0; i < cards.size(); i++) {
            FrameState card = (FrameState) cards.elementAt(i);
            card.active = false;
            hero.cards.removeElement(card);
        }
        hero.discards.removeAllElements();
        if (hero.selectedIndex >= hero.cards.size()) hero.selectedIndex = 0;
        sortCards(cards);
        // The playing seat becomes the only visible one; on a lead, the other seats' shown plays
        // are cleared.
        for (int i = 0; i < heroes.length; i++) {
            heroes[i].visible = i == seat;
            if (i != seat && leading) heroes[i].selected.removeAllElements();
        }
        hero.selected = cards;
        hero.name = "";
        hero.turnCount++;
        pendingCards = copy(cards);
        hasRocket = false;
        // Judging the play again fills handType and hasRocket; a rocket or type 9 doubles the
        // multiplier.
        HandAnalyzer.classifyHandPreview(copy(cards));
        if (hasRocket || handType == 9) multiplier *= 2;
        turnIndex = 0;
        // Emptying a hand ends the round at once, and that seat decides which side wins.
        if (hero.cards.size() == 0) {
            gameOver = true;
            winnerIndex = (byte) seat;
        } else {
            nextSeat();
        }
        return true;
    }

    private static void pass(int seat) {
        Hero hero = heroes[seat];
        hero.name = "不要";
        hero.selected = new Vector();
        lowerAll(hero);
        hero.discards.removeAllElements();
        turnIndex++;
        // After the seats other than the one whose play stood have all passed (two passes with
        // three seats, three with four), that seat leads with nothing pending.
        if (turnIndex >= heroes.length - 1) {
            // Every other seat passed: the seat whose play stood leads.
            currentHero = standingSeat();
            pendingCards.removeAllElements();
            turnIndex = 0;
            waitTimer = COMPUTER_WAIT;
        } else {
            nextSeat();
        }
    }

    private static void nextSeat() {
        currentHero = (currentHero + 1) % heroes.length;
        waitTimer = COMPUTER_WAIT;
    }

    /**
     * A play for the cards: leading, the lowest rank's cards; following, the lowest set of the
     * same shape that beats pendingCards, else a bomb, else a rocket. Each is confirmed with
     * classifyHand; the judged play is restored afterwards. Returns null when nothing beats.
     */
    public static Vector suggest(Vector hand, boolean leading) {
        // Every trial goes through confirm, which calls classifyHand and overwrites the judged
        // play, so previousGroups, handType and handSize are saved here and restored before
        // returning. count holds the number of cards of each rank, indexed up to 17.
        Vector[] groups = HandAnalyzer.classifyHandPreview(copy(hand));
        int[] count = new int[18];
        for (int i = 0; i < hand.size(); i++) {
            count[((FrameState) hand.elementAt(i)).limit]++;
        }
        Vector[] savedGroups = previousGroups;
        int savedType = handType;
        int savedSize = handSize;
        Vector result = null;
        // Leading tries the lowest rank first and its biggest group first: three 5s try 5-5-5,
        // then 5-5, then 5.
        if (leading) {
            for (int r = 3; r <= 17 && result == null; r++) {
                for (int n = Math.min(count[r], 4); n > 0 && result == null; n--) {
                    result = confirm(takeRanks(hand, r, 1, n, null), true);
                }
            }
        } else {
            // The shape of the pending play is read as most (the largest count of any rank), low
            // (the lowest rank with that count) and length (how many ranks have it). For
            // 7-7-7-8-8-8-4-9 that is most 3, low 7 and length 2, so the search tries 8-8-8-9-9-9,
            // then 9-9-9-10-10-10, and so on.
            int[] pending = new int[18];
            int most = 0;
            for (int i = 0; i < pendingCards.size(); i++) {
                int r = ((FrameState) pendingCards.elementAt(i)).limit;
                pending[r]++;
                if (pending[r] > most) most = pending[r];
            }
            int low = 17;
            int length = 0;
            for (int r = 3; r <= 17; r++) {
                if (pending[r] == most) {
                    if (r < low) low = r;
                    length++;
                }
            }
            for (int b = low + 1; b + length - 1 <= 17 && result == null; b++) {
                // A run of more than one rank stops before it would include rank 15 or a joker.
                if (length > 1 && b + length - 1 >= 15) break;
                boolean enough = true;
                for (int r = b; r < b + length; r++) {
                    if (count[r] < most) enough = false;
                }
                if (!enough) continue;
                Vector candidate = takeRanks(hand, b, length, most, null);
                for (int r = 3; r <= 17 && candidate != null; r++) {
                    // Each smaller group in the pending play gets a matching group from the hand;
                    // if one cannot be found the candidate becomes null and the next start rank is
                    // tried.
                    if (pending[r] > 0 && pending[r] < most) candidate = addKicker(hand, count, candidate, b, length, pending[r]);
                }
                if (candidate != null) result = confirm(candidate, false);
            }
            // Anything that does not beat in the same shape falls back to the lowest four of a
            // kind, then to both jokers.
            for (int r = 3; r <= 15 && result == null; r++) {
                if (count[r] == 4) result = confirm(takeRanks(hand, r, 1, 4, null), false);
            }
            if (result == null && count[16] == 1 && count[17] == 1) {
                result = confirm(takeRanks(hand, 16, 2, 1, null), false);
            }
        }
        previousGroups = savedGroups;
        handType = savedType;
        handSize = savedSize;
        // Cleared so that a caller cannot mistake the last trial's result for a judged play.
        matched = false;
        return result;
    }

    /**
     * Returns the candidate itself, not the copy that was judged, so its cards are the hand's own
     * objects and tryPlay can remove them.
     */
    private static Vector confirm(Vector candidate, boolean leading) {
        matched = false;
        HandAnalyzer.classifyHand(copy(candidate), leading);
        return matched ? candidate : null;
    }

    /** n cards of each rank from first to first+length-1, added to into (or a new vector). */
    private static Vector takeRanks(Vector hand, int first, int length, int n, Vector into) {
        // Scans from the end of the hand, so in a sorted hand the lowest-valued cards of each rank
        // are taken first; if fewer than n are found, the result is simply shorter.
        Vector result = into == null ? new Vector() : into;
        for (int r = first; r < first + length; r++) {
            int taken = 0;
            for (int i = hand.size() - 1; i >= 0 && taken < n; i--) {
                if (((FrameState) hand.elementAt(i)).limit == r) {
                    result.addElement(hand.elementAt(i));
                    taken++;
                }
            }
        }
        return result;
    }

    /** Adds the lowest rank outside the main ranks and the candidate with size cards of it. */
    private static Vector addKicker(Vector hand, int[] count, Vector candidate, int first, int length, int size) {
        // Skips the main ranks, ranks with too few cards and ranks already in the candidate, so
        // two kicker groups never share a rank; returns null when no rank is left.
        for (int r = 3; r <= 17; r++) {
            if ((r >= first && r < first + length) || count[r] < size || countRank(candidate, r) > 0) continue;
            return takeRanks(hand, r, 1, size, candidate);
        }
        return null;
    }

    // Items

    private static void updateItemDialog() {
        // Any key closes the dialog; only fire, and only when using the item was offered, applies
        // it.
        if (pressedKeys == 0) return;
        int item = itemDialog;
        itemDialog = -1;
        if (!pressed(KEY_FIRE) || !showUseDialog) return;
        trick.actionType = item;
        trick.handleAction(item);
        // The exchange and item 4 start an animation that holds the table, item 3 redeals the
        // round, and progress is saved in every case.
        if (item == TrickController.EXCHANGE || item == 4) {
            animating = true;
        } else if (item == 3) {
            newRound();
        }
        saveProgress();
    }

    // End of a round

    /**
     * Scores the round: base times multiplier from each farmer to the landlord, or the other way.
     * The player's money changes by its score times 100; tactic 0 saves a loss, tactic 1 doubles
     * a gain.
     */
    private static void finishRound() {
        // With base 2, multiplier 4 and three seats, unit is 8: a winning landlord gets +16 and
        // each farmer −8, or the reverse when the farmers win, so the scores always add up to
        // zero.
        boolean landlordWins = side(winnerIndex) == 0;
        int unit = baseScore * multiplier;
        scores = new int[heroes.length];
        for (int i = 0; i < heroes.length; i++) {
            if (i == landlord) {
                scores[i] = (landlordWins ? unit : -unit) * (heroes.length - 1);
            } else {
                scores[i] = landlordWins ? -unit : unit;
            }
        }
        moneyChange = scores[0] * 100;
        lastRoundWon = scores[0] > 0;
        // A loss is cancelled by one tactic 0 if the player owns one; otherwise a gain is doubled
        // by one tactic 1, so +16 becomes 3200 money. Only one of the two can apply in a round.
        if (moneyChange < 0 && record(0).count > 0) {
            record(0).count--;
            moneyChange = 0;
            say(tacticNames[0]);
        } else if (moneyChange > 0 && record(1).count > 0) {
            record(1).count--;
            moneyChange *= 2;
            say(tacticNames[1]);
        }
        money += moneyChange;
        saveProgress();
    }

    // ////////////////////////////////
    // Story mode and the mini game
    // ////////////////////////////////

    /**
     * Plays a script: part 0 to 3 of a chapter row, or -1 for the mini game's scripts.
     */
    private static void startScript(int[][] steps, int part) {
        // The first script since launch loads the story sprites first; after that, scripts open at
        // once.
        script = steps;
        scriptPart = part;
        step = 0;
        if (actors[0] == null) {
            startLoading(STORY);
        } else {
            state = STORY;
        }
    }

    /**
     * Step codes: 4 shows a line and waits for fire, 9 sets an actor's action, 2 starts a story
     * table (without advancing, as the round's end starts the next script), 6 advances the chapter
     * after a won part 2 unless it is the last, 0 ends the script, 7 opens the mini game and 8
     * returns to the menu. Any other code is skipped.
     */
    private static void updateStory() {
        for (int i = 0; i < actors.length; i++) {
            if (actors[i] != null) actors[i].update();
        }
        if (isBackPressed()) {
            openGameMenu();
            return;
        }
        int[] current = script[step];
        switch (current[0]) {
            case 4:
                if (pressed(KEY_FIRE)) step++;
                break;
            case 9:
                actors[current[1]].setAction(current[2], true, true);
                step++;
                break;
            case 2:
                storyGame = true;
                startTable(0, storySeats());
                break;
            case 6:
                if (lastRoundWon && scriptPart == 2 && chapter < DialogueScript.scriptGrid.length - 1) {
                    chapter++;
                    saveProgress();
                }
                step++;
                break;
            case 0:
                // Part 0 leads into part 1 and part 2 back into part 0, now of the new chapter if
                // it advanced; parts 1, 3 and -1 end at the menu.
                if (scriptPart == 0) {
                    startScript(DialogueScript.scriptGrid[chapter][1], 1);
                } else if (scriptPart == 2) {
                    startScript(DialogueScript.scriptGrid[chapter][0], 0);
                } else {
                    showMenu();
                }
                break;
            case 7:
                startMiniGame();
                break;
            case 8:
                showMenu();
                break;
            default:
                step++;
                break;
        }
    }

    /**
     * The player and the speaking participants of the script; another character fills a free
     * seat.
     */
    private static int[] storySeats() {
        // Seat 0 is the player; seats 1 and 2 take the first two different nonzero speakers of
        // code-4 steps, and free seats are filled from character 1 upward, skipping seats[1].
        // Speakers 3 and 3 give {0, 3, 1}; no speakers give {0, 1, 2}.
        int[] seats = { 0, -1, -1 };
        int filled = 1;
        for (int i = 0; i < script.length && filled < 3; i++) {
            int p = script[i][0] == 4 ? script[i][1] : 0;
            if (p != 0 && p != seats[1]) seats[filled++] = p;
        }
        for (int p = 1; filled < 3; p++) {
            if (p != seats[1]) seats[filled++] = p;
        }
        return seats;
    }

    private static void startMiniGame() {
        // The first 17 reward amounts are laid out and shuffled, so each game has the same prizes
        // in a new order.
        for (int i = 0; i < miniCards.length; i++) {
            miniCards[i] = rewardAmounts[i];
            miniFlipped[i] = false;
        }
        GraphicsUtil.shuffle(miniCards);
        miniCursor = 0;
        miniBombTimer = 0;
        state = MINI;
    }

    private static void updateMiniGame() {
        // A flipped bomb holds input for 20 frames (1 s), then the mini game's rules script opens.
        if (miniBombTimer > 0) {
            if (--miniBombTimer == 0) startScript(DialogueScript.miniGameRules, -1);
            return;
        }
        if (isBackPressed()) {
            showMenu();
            return;
        }
        miniCursor = moveCursor(miniCursor, miniCards.length, KEY_LEFT, KEY_RIGHT);
        // The grid is 6 wide, so up and down move by 6, wrapping modulo 17: from 14, down gives 20
        // % 17 = 3.
        if (pressed(KEY_UP)) miniCursor = (miniCursor + miniCards.length - 6) % miniCards.length;
        if (pressed(KEY_DOWN)) miniCursor = (miniCursor + 6) % miniCards.length;
        // A card can be flipped once; each prize adds to money at once and is saved right away.
        if (!pressed(KEY_FIRE) || miniFlipped[miniCursor]) return;
        miniFlipped[miniCursor] = true;
        if (miniCards[miniCursor] == 0) {
            miniBombTimer = 20;
        } else {
            money += miniCards[miniCursor];
            say("+" + miniCards[miniCursor]);
        }
        saveProgress();
    }

    // ////////////////////////////////
    // Drawing
    // ////////////////////////////////

    public RenderContext prepareFrame(Graphics g) {
        return RegionRenderer.create(g);
    }

    public void render(RenderContext rc, Graphics g) {
        // The clip is reset here and after text.paint so each screen and the overlays draw on the
        // whole 240 by 320 area.
        g.setClip(0, 0, 240, 320);
        g.setFont(font);
        if (gameState == 12) {
            drawLoading(g);
            return;
        }
        switch (state) {
            case SOUND:
                drawBackground(g, 0x3A1F5C);
                drawCentered(g, "是否开启声音？", 120, 0xFFFFFF);
                drawButton(rc, g, 40, 150, 70, "是", menuIndex == 0);
                drawButton(rc, g, 130, 150, 70, "否", menuIndex == 1);
                break;
            case MENU:
                drawBackground(g, 0x3A1F5C);
                for (int i = 0; i < menuOptions.size(); i++) {
                    drawButton(rc, g, 60, 34 + i * 34, 120, ((MenuOption) menuOptions.elementAt(i)).title, i == menuIndex);
                }
                break;
            case DECK:
                drawBackground(g, 0x3A1F5C);
                drawCentered(g, "自由", 80, 0xFFFFFF);
                drawButton(rc, g, 60, 120, 120, "一副牌", menuIndex == 0);
                drawButton(rc, g, 60, 160, 120, "两副牌", menuIndex == 1);
                break;
            case TEXT:
                drawBackground(g, 0x20304A);
                text.paint(rc, g);
                g.setClip(0, 0, 240, 320);
                break;
            case TABLE:
                drawTable(rc, g);
                break;
            case GAME_MENU:
                drawBackground(g, 0x3A1F5C);
                for (int i = 0; i < GAME_MENU_ITEMS.length; i++) {
                    drawButton(rc, g, 60, 90 + i * 40, 120, GAME_MENU_ITEMS[i], i == menuIndex);
                }
                break;
            case STORY:
                drawStory(rc, g);
                break;
            case MINI:
                drawMiniGame(g);
                break;
            default:
                break;
        }
        // The message and the pause overlay are drawn last, above every screen.
        if (messageTimer > 0 && message != null) {
            g.setClip(0, 0, 240, 320);
            GraphicsUtil.drawOutlinedString(g, message, 120, 150, Graphics.TOP | Graphics.HCENTER, 0, 0xFFFF00);
        }
        if (paused) {
            GraphicsUtil.fillRectArgb(g, 0, 0, 240, 320, 0x80000000);
            drawCentered(g, "暂停，按任意键继续", 150, 0xFFFFFF);
        }
    }

    private static void drawBackground(Graphics g, int color) {
        g.setColor(color);
        g.fillRect(0, 0, 240, 320);
    }

    private static void drawCentered(Graphics g, String s, int y, int color) {
        GraphicsUtil.drawOutlinedString(g, s, 120, y, Graphics.TOP | Graphics.HCENTER, 0, color);
    }

    private static void drawButton(RenderContext rc, Graphics g, int x, int y, int w, String title, boolean selected) {
        GraphicsUtil.drawPanel(rc, g, x, y, w, 24, selected);
        g.setColor(0x401000);
        // The label is centred across the 24-pixel panel by raising it half the font height from
        // the middle.
        g.drawString(title, x + w / 2, y + 12 - font.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }

    private static void drawLoading(Graphics g) {
        drawBackground(g, 0);
        drawCentered(g, "加载中", 140, 0xFFFFFF);
        // The filled width is 159 × loadStep / loadPieces: after 2 of 5 table steps it is 63
        // pixels.
        GraphicsUtil.drawTwoToneBox(g, 40, 170, 160, 10, 159 * loadStep / loadPieces(), 0xFFFFFF, 0xF59805, 0x404040);
    }

    /** A card of the medium set (22x30); the swap dialog draws the large set. */
    private static void drawCard(Graphics g, FrameState card, int x, int y) {
        // Jokers come whole from sheet 1; other cards draw the blank face, then a glyph from
        // tinyRankRects for odd values or tinySuitRects for even ones, then the suit sprite chosen
        // by value.
        if (card.limit > 15) {
            drawRegion(g, cardImages[1], x, y, handCardRects[card.limit - 16][0], handCardRects[card.limit - 16][1], handCardRects[card.limit - 16][2], handCardRects[card.limit - 16][3]);
            return;
        }
        g.drawImage(cardImages[0], x, y, 0);
        short[] rank = card.value % 2 == 1 ? tinyRankRects[card.limit - 3] : tinySuitRects[card.limit - 3];
        drawRegion(g, cardImages[2], x + 1, y + 1, rank[0], rank[1], rank[2], rank[3]);
        drawRegion(g, cardImages[3], x + 2, y + 13, spriteRects[card.value][0], spriteRects[card.value][1], spriteRects[card.value][2], spriteRects[card.value][3]);
    }

    /** A row of medium cards spread over at most width, starting at x (anchor 0) or centred. */
    private static void drawCardRow(Graphics g, Vector cards, int x, int y, int width, boolean faceUp) {
        int n = cards.size();
        if (n == 0) return;
        int stepX = rowStep(n, width);
        for (int i = 0; i < n; i++) {
            if (faceUp) {
                drawCard(g, (FrameState) cards.elementAt(i), x + i * stepX, y);
            } else {
                g.drawImage(cardImages[8], x + i * stepX, y, 0);
            }
        }
    }

    /** How far apart n medium cards stand to fit in width, 12 at the most. */
    private static int rowStep(int n, int width) {
        // Spacing fits the row in width, at most 12 pixels: 3 cards in 120 give min(12, 98 / 2) =
        // 12, while 17 cards in 110 give 88 / 16 = 5.
        return n > 1 ? Math.min(12, (width - 22) / (n - 1)) : 0;
    }

    /**
     * The pixel span of such a row: the gaps plus one full 22-pixel card, 46 for 3 cards in 120.
     */
    private static int rowWidth(int n, int width) {
        return rowStep(n, width) * (n - 1) + 22;
    }

    private static void drawTable(RenderContext rc, Graphics g) {
        drawBackground(g, 0x1E6B3A);
        g.setColor(0xFFFFFF);
        g.drawString("底" + baseScore + " 倍" + multiplier + " 金钱" + money, 2, 2, 0);
        // The bottom cards: face down until the landlord takes them.
        int bottomX = 120 - rowWidth(bottomCards.size(), 120) / 2;
        drawCardRow(g, bottomCards, bottomX, 18, 120, bottomTaken);
        for (int i = 0; i < heroes.length; i++) {
            drawSeat(rc, g, i);
        }
        drawHand(g);
        if (trick.skillCount > 0 && triggerCount < SKILL_FRAMES) {
            drawCentered(g, trick.triggeredSkills, 130, 0x00FFFF);
        }
        if (waitingInput && bidButtonA.active) {
            // During the call, button A shows the label of the bid it holds and button B the label
            // at index 0; in grab and reveal they show the yes and no labels.
            String[] labels = subScreenId == 1 ? bidOptions : subScreenId == 2 ? grabOptions : revealOptions;
            String a = subScreenId == 1 ? labels[bidButtonA.value] : labels[0];
            String b = subScreenId == 1 ? labels[0] : labels[1];
            drawButton(rc, g, 30, 196, 80, a, bidChoice != 0);
            drawButton(rc, g, 130, 196, 80, b, bidChoice == 0);
        }
        if (itemDialog >= 0) {
            TrickController.drawItemDialog(g, itemDialog, record(itemDialog).count);
        }
        if (animating) {
            trick.drawAnimation(g);
        }
        if (gameOver && scores != null) drawResult(rc, g);
    }

    private static void drawSeat(RenderContext rc, Graphics g, int seat) {
        Hero hero = heroes[seat];
        if (hero.skill != null) hero.skill.draw(rc);
        int y = SEAT_Y[seat] + 2;
        // A computer seat's title also shows how many cards it holds; the seat to move is drawn
        // yellow until the round ends.
        String title = hero.getName() + (seat == landlord ? "(地主)" : "") + (seat == 0 ? "" : " " + hero.cards.size());
        GraphicsUtil.drawOutlinedString(g, title, TITLE_X[seat], y, TITLE_ANCHOR[seat], 0, seat == currentHero && !gameOver ? 0xFFFF00 : 0xFFFFFF);
        if (hero.name != null && hero.name.length() > 0) {
            GraphicsUtil.drawOutlinedString(g, hero.name, seat == 0 ? 238 : TITLE_X[seat], seat == 0 ? y : y + 14, seat == 0 ? Graphics.TOP | Graphics.RIGHT : TITLE_ANCHOR[seat], 0, 0xFF8080);
        }
        // The seat's last play
        int w = rowWidth(hero.selected.size(), 150);
        // A seat's last play sits next to its side: right-aligned at 200 for seat 1, from 40 for
        // seat 2, centred otherwise, higher for the player and the top seat.
        int px = seat == 1 ? 200 - w : seat == 2 ? 40 : 120 - w / 2;
        int py = seat == 0 ? 164 : seat == 3 ? 84 : 130;
        drawCardRow(g, hero.selected, px, py, 150, true);
        if (seat != 0 && revealed && seat == landlord) {
            // A revealed hand is shown face up to all.
            int hw = rowWidth(hero.cards.size(), 110);
            drawCardRow(g, hero.cards, seat == 1 ? 238 - hw : seat == 2 ? 2 : 120 - hw / 2, 98, 110, true);
        }
    }

    private static void drawHand(Graphics g) {
        Hero hero = heroes[0];
        int n = hero.cards.size();
        int row = rowSize();
        for (int i = 0; i < n; i++) {
            int inRow = i < row ? i : i - row;
            int count = i < row ? row : n - row;
            // Cards stand at most 14 pixels apart in each row; 17 cards give min(14, 206 / 16) =
            // 12, a row 214 wide starting at x = 13. Raised cards sit 8 pixels higher, and with
            // two rows the first row is drawn above the second.
            int stepX = count > 1 ? Math.min(14, 206 / (count - 1)) : 0;
            int x = (240 - (stepX * (count - 1) + 22)) / 2 + inRow * stepX;
            int y = (n > 20 && i < row ? 250 : 286) - (((FrameState) hero.cards.elementAt(i)).active ? 8 : 0);
            drawCard(g, (FrameState) hero.cards.elementAt(i), x, y);
            // The cursor frame is drawn only on the player's turn during play.
            if (i == hero.selectedIndex && currentHero == 0 && isPlayStep()) {
                g.setColor(0xFF0000);
                g.drawRect(x, y, 21, 29);
            }
        }
    }

    private static void drawResult(RenderContext rc, Graphics g) {
        GraphicsUtil.drawRoundBorderBox(g, 20, 60, 200, 190, 10, 0xFC625A, 0xFFFFEF, 3);
        g.setColor(0);
        g.drawString(lastRoundWon ? "你赢了" : "你输了", 120, 70, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < heroes.length; i++) {
            g.setColor(0);
            g.drawString(heroes[i].getName() + (i == landlord ? "(地主)" : ""), 36, 96 + i * 22, 0);
            // Scores above zero get a plus sign; a score of zero gets no sign.
            signFont.drawText(rc, g, (scores[i] > 0 ? "+" : "") + scores[i], 200, 96 + i * 22, 0, Graphics.TOP | Graphics.RIGHT, false);
        }
        g.setColor(0);
        g.drawString("底 倍", 36, 190, 0);
        numberFont.drawText(rc, g, baseScore + "x" + multiplier, 200, 190, 0, Graphics.TOP | Graphics.RIGHT, false);
        g.drawString("金钱 " + money + " (" + (moneyChange >= 0 ? "+" : "") + moneyChange + ")", 36, 212, 0);
        g.drawString("按5键继续", 120, 232, Graphics.TOP | Graphics.HCENTER);
    }

    private static void drawStory(RenderContext rc, Graphics g) {
        drawBackground(g, 0x6A4C8C);
        // Actor 0 stands on the left throughout; the speaker of a code-4 step stands on the right,
        // and current[3] picks the dialog frame style.
        if (actors[0] != null) {
            actors[0].setX(60);
            actors[0].setY(190);
            actors[0].draw(rc);
        }
        int[] current = script[step];
        if (current[0] != 4) return;
        int p = current[1];
        if (p != 0 && actors[p] != null) {
            actors[p].setX(180);
            actors[p].setY(190);
            actors[p].draw(rc);
        }
        GraphicsUtil.drawDialogFrame(rc, g, 4, 206, 232, 110, current[3] == 0 ? 0 : 2);
        // Speaker 0 still gets a portrait and a name; only its standing sprite is not drawn a
        // second time.
        if (portraits[p] != null) {
            portraits[p].setX(30);
            portraits[p].setY(250);
            portraits[p].draw(rc);
        }
        g.setColor(0x802000);
        g.drawString(Hero.heroNames[p], 60, 212, 0);
        GraphicsUtil.drawWrappedText(g, DialogueScript.dialogueLines[current[2]], 60, 230, 170, 80, 0, 2);
    }

    private static void drawMiniGame(Graphics g) {
        drawBackground(g, 0x1E6B3A);
        drawCentered(g, "翻牌 金钱" + money, 20, 0xFFFFFF);
        for (int i = 0; i < miniCards.length; i++) {
            // Six columns 36 pixels apart and rows 60 apart; a flipped prize shows in thousands
            // with integer division, so 5000 reads "5k".
            int x = 18 + (i % 6) * 36;
            int y = 70 + (i / 6) * 60;
            if (miniFlipped[i]) {
                g.setColor(0xFFFFFF);
                g.fillRect(x, y, 22, 30);
                g.setColor(0);
                g.drawString(miniCards[i] == 0 ? "炸" : "" + miniCards[i] / 1000 + "k", x + 11, y + 8, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawImage(cardImages[8], x, y, 0);
            }
            if (i == miniCursor) {
                g.setColor(0xFF0000);
                g.drawRect(x - 1, y - 1, 23, 31);
            }
        }
    }
}
