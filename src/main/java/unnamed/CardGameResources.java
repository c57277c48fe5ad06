/*
 * Holds the game's shared constants as interface fields: a small system font, display strings for
 * tactics, items, bidding, seat announcements and table chatter, image resource paths, and tables
 * of four-value rows. Several fields take their value from static helper methods in the same
 * interface, and each helper returns a fixed literal array without reading any other field, so the
 * declaration order of fields does not change any result. Code that names these fields reads them
 * by index, so array lengths and element order are what a change must keep.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public interface CardGameResources {
    /**
     * This field, like every field here, is implicitly public static final and is built once, in
     * declaration order, when the interface is first initialised.
     */
    Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * Twelve entries, the same length as the array initHelpTexts returns.
     */
    String[] tacticNames = {
        "走为上策", "金光闪闪", "偷天换日", "无理取闹",
        "猛龙过江", "声若巨雷", "发簪", "玉佩",
        "珍珠", "骏马", "豪宅", "神水"
    };

    /**
     * Seventeen amounts; the largest, 25000, sits at index 10, and indices 11 through 16 are all
     * zero.
     */
    int[] rewardAmounts = initRewardAmounts();

    String[] helpTexts = initHelpTexts();

    /**
     * Four choices indexed by score: index 0 declines to bid and index n, for n from 1 to 3, names
     * n points, so a bid of 2 maps to index 2.
     */
    String[] bidOptions = initBidOptions();

    /**
     * This array and revealOptions both put the accepting choice at index 0 and its refusal at
     * index 1.
     */
    String[] grabOptions = {"抢", "不抢"};
    String[] revealOptions = {"明牌", "不明牌"};

    String[] landlordClaimPhrases = initLandlordClaimPhrases();

    /**
     * Five phrases, the same count as landlordClaimPhrases, peerPhrases, rivalPhrases,
     * tauntPhrases, reactionPhrases, cheatWarnings and strategyTips.
     */
    String[] farmerPhrases = {
        "当回农民吧", "农民也不错", "农民就农民", "变成农民了",
        "我农民"
    };

    String[] peerPhrases = {
        "打牌忌讳慢", "快一点吧", "快呀", "快些嘛", "别磨磨蹭蹭"
    };

    String[] rivalPhrases = initRivalPhrases();

    String[] tauntPhrases = initTauntPhrases();

    String[] reactionPhrases = {
        "反了！", "厉害!", "钱会变多的", "呜呜！", "我很为难"
    };

    String[] cheatWarnings = {
        "不许作弊", "怎么办", "要进货去", "欺负人", "作弊是不对"
    };

    String[] strategyTips = {
        "无原则出牌", "让我出一些", "太多了哦", "很厉害", "快住手"
    };

    String[] landlordBidTexts = initLandlordBidTexts();

    /**
     * Seat order is the player, then the right, left and opposite seats; landlordBidTexts returns
     * four announcements in the same order, so one seat index selects the matching line in either
     * array.
     */
    String[] revealChoiceTexts = {
        "你选择明牌", "右家选择明牌", "左家选择明牌", "对家选择明牌"
    };

    String[] cardImagePaths = initCardImagePaths();

    /**
     * Nine paths, all in the /Image/ folder.
     */
    String[] playerImagePaths = {
        "/Image/p_zpz.png", "/Image/p_jokerz.png", "/Image/p_szz.png", "/Image/p_hsz.png",
        "/Image/p_zpd.png", "/Image/p_jokerd.png", "/Image/p_szd.png", "/Image/p_hsd.png",
        "/Image/p_zpbz.png"
    };

    /**
     * Index 9 is in the map folder and is the same path as the last entry returned by
     * initMapImagePaths, so both arrays name one file.
     */
    String[] cgImagePaths = {
        "/cg/b_btd.png", "/cg/b_btk.png", "/cg/b_wz6.png", "/cg/b_wz7.png",
        "/cg/b_wz8.png", "/cg/bg1.png", "/cg/bg2.png", "/cg/fmwz.png",
        "/cg/fmzp.png", "/map/r_ax.png", "/cg/fmht.png", "/cg/b_sza.png",
        "/cg/b_szb.png"
    };

    /**
     * Twenty-two paths: b_m0 to b_m9 sit at indices 0 to 9, b_m10 at index 19, and index 18 is the
     * only one from the after_brand folder.
     */
    String[] homeImagePaths = {
        "/my_home/b_m0.png", "/my_home/b_m1.png", "/my_home/b_m2.png", "/my_home/b_m3.png",
        "/my_home/b_m4.png", "/my_home/b_m5.png", "/my_home/b_m6.png", "/my_home/b_m7.png",
        "/my_home/b_m8.png", "/my_home/b_m9.png", "/my_home/b_sz2.png", "/my_home/b_wz1.png",
        "/my_home/b_wz2.png", "/my_home/b_wz3.png", "/my_home/b_wz4.png", "/my_home/b_my.png",
        "/my_home/b_wzk.png", "/my_home/b_yn.png", "/after_brand/b_sz1.png", "/my_home/b_m10.png",
        "/my_home/b_wzx.png", "/my_home/b_m5a.png"
    };

    String[] giftImagePaths = {
        "/gifts/b_btd1.png", "/gifts/b_wz10.png", "/gifts/b_wz9.png", "/gifts/b_wzk1.png", "/gifts/bg2b.png"
    };

    String[] mapImagePaths = initMapImagePaths();

    /**
     * Gets the four-row table returned by initSpriteRects.
     */
    short[][] spriteRects = initSpriteRects();

    /**
     * Each row holds four values; the first steps 0, 22, 44, 66, advancing by the row's third
     * value of 22, so the rows lie side by side in one strip.
     */
    short[][] smallIconRects = {{0, 0, 22, 16}, {22, 0, 22, 16}, {44, 0, 22, 16}, {66, 0, 22, 16}};

    /**
     * Index 0 has second value 30 and index 1 has 0, the reverse of listing order; largeCardRects
     * follows the same pattern with 36.
     */
    short[][] handCardRects = {{0, 30, 22, 30}, {0, 0, 22, 30}};

    short[][] largeCardRects = {{0, 36, 26, 36}, {0, 0, 26, 36}};

    /**
     * Thirteen rows whose second value is the row index times 15, e.g. row 12 gives 180;
     * smallSuitRects repeats those offsets with first value 12, equal to the third value here.
     */
    short[][] smallRankRects = {
        {0, 0, 12, 15}, {0, 15, 12, 15}, {0, 30, 12, 15}, {0, 45, 12, 15},
        {0, 60, 12, 15}, {0, 75, 12, 15}, {0, 90, 12, 15}, {0, 105, 12, 15},
        {0, 120, 12, 15}, {0, 135, 12, 15}, {0, 150, 12, 15}, {0, 165, 12, 15},
        {0, 180, 12, 15}
    };

    short[][] smallSuitRects = {
        {12, 0, 12, 15}, {12, 15, 12, 15}, {12, 30, 12, 15}, {12, 45, 12, 15},
        {12, 60, 12, 15}, {12, 75, 12, 15}, {12, 90, 12, 15}, {12, 105, 12, 15},
        {12, 120, 12, 15}, {12, 135, 12, 15}, {12, 150, 12, 15}, {12, 165, 12, 15},
        {12, 180, 12, 15}
    };

    /**
     * Thirteen rows whose second value is the row index times 11, e.g. row 12 gives 132.
     */
    short[][] tinyRankRects = {
        {0, 0, 9, 11}, {0, 11, 9, 11}, {0, 22, 9, 11}, {0, 33, 9, 11},
        {0, 44, 9, 11}, {0, 55, 9, 11}, {0, 66, 9, 11}, {0, 77, 9, 11},
        {0, 88, 9, 11}, {0, 99, 9, 11}, {0, 110, 9, 11}, {0, 121, 9, 11},
        {0, 132, 9, 11}
    };

    /**
     * Matches tinyRankRects row for row, differing only in the first value 9, which equals the
     * third value of the rank rows.
     */
    short[][] tinySuitRects = {
        {9, 0, 9, 11}, {9, 11, 9, 11}, {9, 22, 9, 11}, {9, 33, 9, 11},
        {9, 44, 9, 11}, {9, 55, 9, 11}, {9, 66, 9, 11}, {9, 77, 9, 11},
        {9, 88, 9, 11}, {9, 99, 9, 11}, {9, 110, 9, 11}, {9, 121, 9, 11},
        {9, 132, 9, 11}
    };

    /**
     * Builds its result from a fresh literal on each call, so rewardAmounts holds the one array
     * made during interface initialisation.
     */
    static int[] initRewardAmounts() {
        short[] unusedCosts = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 10, 999, 1, 1, 1, 99};
        return new int[]{
            1000, 1000, 2000, 1000, 3000, 1000, 1000, 2000, 5000, 10000, 25000, 0, 0, 0, 0, 0, 0
        };
    }

    /**
     * Returns the twelve item descriptions: indices 2 to 5 name keys 1, 3, 7 and 9, and indices 6
     * to 9 add 10, 20, 50 and 100 favour to a chosen target.
     */
    static String[] initHelpTexts() {
        String[] tutorialTexts = {
            "试玩的第一局以两副牌模式进行，要查看规则么？",
            "试玩的第二局以一副牌模式进行，要查看规则么？"
        };

        String[] shortHelp = {
            "技能简介：游戏中可以学到各种技能，打牌时随机发动，获得各种有利牌型。按5键继续。",
            "游戏中快捷键介绍。按5键继续。",
            "0键放下全部牌。*键能在2行牌之间快速选择。#键是提示出牌。按5键继续。",
            "1，3，7，9键分别对应4种道具。按5键关闭本提示。"
        };

        short[][] helpNumbers = {
            {17, 15, 14, 12, 12, 10, 10, 9, 9, 7, 7, 7, 4, 4, 4, 3, 3},
            {15, 14, 14, 13, 13, 12, 11, 11, 11, 8, 8, 6, 5, 5, 5, 3, 3},
            {15, 14, 13, 13, 11, 10, 10, 9, 9, 8, 8, 7, 6, 6, 6, 5, 4}
        };

        String[] homeTexts = {
            "开启自家，可在自家进行打牌的整备。",
            "开启道具店场景，可在道具店购买物品。",
            "开启街头场景",
            "开启阿红家场景",
            "开启赌场场景"
        };

        String[] bidNames = {"大王手", "小王手", "炸弹手", "三顺手", "抢叫"};

        String[] bidDescriptions = {
            "提高抽到大王的概率.每级增加2%概率，最大5级。",
            "提高抽到小王的概率.每级增加3%概率，最大5级。",
            "提高抽到炸弹的概率.每级增加2%概率，最大5级。",
            "提高抽到三顺的概率.每级增加2%概率，最大5级。",
            "提高敌家抢先叫分时,每级增加5%概率，最大5级。"
        };

        return new String[]{
            "输牌不损失金钱，输牌后自动使用。",
            "赢牌后获得金钱加倍，赢牌后自动使用。",
            "光标指的牌换为其他玩家手牌中最大的牌，1键使用。",
            "全员重新开始此局，打牌时按3键使用。",
            "炸掉对手所出的牌，打牌时按7键使用。",
            "其余牌手本回合必须过牌.打牌时按9键使用。",
            "增加指定对象10好感，选择送礼可送出。",
            "增加指定对象20好感，选择送礼可送出。",
            "增加指定对象50好感，选择送礼可送出。",
            "增加指定对象100好感，选择送礼可送出。",
            "每次送出后获得一张美图，并获得1点技能点。",
            "技能点增加1点，持有时自动发挥效果，可持有10个。"
        };
    }

    /**
     * Returns the four-entry score list that bidOptions indexes by points.
     */
    static String[] initBidOptions() {
        String[] controlTexts = {
            "方向键上是拿起牌，方向键下是放下牌，5键依情况不同是出牌或过牌。",
            "0键放下全部牌，*键能在2行牌之间快速选择。#键是提示出牌。",
            "数字键1,3,7,9键分别对应不同的作弊道具，道具用完后可以去道具店购买。",
            "认真打牌，让我看看你的本领。"
        };

        String[] nameTexts = {"阿紫", "", "", "轩轩", "阿红", "阿玲"};

        short[] shortValues = {0, 0, 0, 0, 0, 0, 10, 20, 50, 100, 0, 0};

        return new String[]{"不叫", "1分", "2分", "3分"};
    }

    /**
     * Returns the five phrases stored in landlordClaimPhrases.
     */
    static String[] initLandlordClaimPhrases() {
        String[] modeNames = {"故事模式", "快速模式"};
        String[] deckNames = {"一副牌", "二副牌"};
        String[] actionNames = {"打牌", "送礼", "对话", "离开"};
        String[] locationNames = {"七叔家", "自家", "商铺", "街头", "阿红家", "赌场"};

        String[] chatA = {"想赢我", "不好意思", "数钱手抽筋", "赢了好开心", "小意思!"};
        String[] chatB = {"一时大意", "继续练习", "没天理了", "不高兴", "大不了再打"};
        String[] chatC = {"哦！耶！", "钱交出来", "不好意思"};
        String[] chatD = {"真背", "能屈能伸", "我的钱啊！"};

        return new String[]{"听我的", "当地主", "地主好", "都小心", "是我的"};
    }

    /**
     * Returns the five phrases stored in rivalPhrases.
     */
    static String[] initRivalPhrases() {
        String[] rivalExtra = {"不妙", "怎么这样", "呜！！！", "我小了", "你这样对我"};
        return new String[]{"去！！", "不好意思", "我的", "我大", "你没法翻身"};
    }

    /**
     * Returns the five phrases stored in tauntPhrases.
     */
    static String[] initTauntPhrases() {
        String[] tauntA = {"你还嫩", "火箭！", "钱在涨！", "呵呵", "看我的"};
        String[] tauntB = {"傻了吧！", "炸弹！", "钱变多点", "可爱小炸弹", "你有办法"};
        String[] tauntC = {"我才是师傅", "我也有好牌", "今天好日子", "呵呵，我大", "你不服不行"};
        String[] tauntD = {"学学我", "手气不错", "我有好牌出", "我出很多牌", "你能跟上？"};
        return new String[]{"给脸你就上", "不好!", "我心疼", "好坏！", "你！"};
    }

    /**
     * Returns the four seat announcements, ordered like revealChoiceTexts.
     */
    static String[] initLandlordBidTexts() {
        String[] landlordA = {"你们不行", "这么好", "今天我很顺", "这次我要赢", "没法赢我的"};
        String[] landlordB = {"不好！", "真厉害", "牌烂在手里", "出不去牌了", "打的不错"};
        String[] landlordC = {
            "阿紫：阿星来了，我准备一下。",
            "",
            "",
            "轩轩：阿星，我们缺人打牌。",
            "阿红：阿星，你又来了，请坐。",
            "阿玲：你就穿成这个样子来了？"
        };

        return new String[]{"你选择抢地主", "右家选择抢地主", "左家选择抢地主", "对家选择抢地主"};
    }

    /**
     * Returns four paths, all in /Image/ and each with a z_ prefix.
     */
    static String[] initCardImagePaths() {
        short[][] cardData = {
            {1, 0, 1, 0, 1, 0, 1, 2, 1, 2, 1, 0, 1, 2, 0, 2, 1, 2, 0, 0, 2, 2, 0, 2, 0, 2, 0, 2, 3},
            {0, 0, 4, 0, 0, 4, 0, 4, 0, 0, 0, 1, 0, 1, 0},
            new short[0],
            {4, 0, 5, 4, 4, 0, 4, 0, 4, 5, 0, 5, 0, 4, 0, 4, 0, 4, 4, 0, 4, 0, 4, 3},
            {0, 5, 0, 5, 0, 5, 0, 0, 5, 0, 5, 0, 5, 5, 0, 5, 0, 3, 0, 5, 0, 4, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0},
            {1, 0, 6, 0, 6, 0, 6, 0, 6, 0, 6, 6, 0, 6, 6, 0, 6, 0, 6, 3, 5, 4, 0, 6, 0, 6, 0, 6, 0, 6, 0, 6, 0, 6, 0, 6, 0, 5, 4, 6, 0, 6, 0, 4, 5, 0, 6, 0}
        };

        return new String[]{"/Image/z_az.png", "/Image/z_xx.png", "/Image/z_ah.png", "/Image/z_al.png"};
    }

    /**
     * Returns five map paths; the last one also appears at index 9 of cgImagePaths.
     */
    static String[] initMapImagePaths() {
        String[] bgImagePaths = {
            "/Image/paizhuo1.png", "/Background/bj1.png", "/Image/b_tsb.png",
            "/Image/b_sz.png", "/Background/bj2.png", "/Background/bj3.png", "/Background/bj4.png"
        };

        return new String[]{"/map/b_map.png", "/map/t_jt.png", "/map/b_wz5.png", "/map/b_map1.png", "/map/r_ax.png"};
    }

    /**
     * Returns four rows whose first value steps 0, 18, 36, 54 by the third value of 18, each with
     * fourth value 14, so spriteRects has length 4.
     */
    static short[][] initSpriteRects() {
        short[][] buttonRects1 = {
            {0, 0, 90, 18}, {0, 18, 90, 18}, {0, 108, 90, 18}, {0, 126, 90, 18},
            {0, 144, 90, 18}, {0, 162, 90, 18}
        };
        short[][] buttonRects2 = {
            {0, 234, 90, 18}, {0, 108, 90, 18}, {0, 126, 90, 18}, {0, 144, 90, 18},
            {0, 162, 90, 18}
        };
        short[][] buttonRects3 = {
            {0, 0, 36, 18}, {0, 18, 36, 18}, {0, 36, 36, 18}, {0, 54, 36, 18},
            {0, 72, 36, 18}, {0, 90, 36, 17}
        };
        short[][] buttonRects4 = {{0, 36, 90, 18}, {0, 54, 90, 18}};
        short[][] buttonRects5 = {{0, 72, 90, 18}, {0, 90, 90, 18}};
        short[][] buttonRects6 = {
            {0, 180, 90, 18}, {0, 108, 90, 18}, {0, 126, 90, 18}, {0, 198, 90, 18}
        };
        short[][] buttonRects7 = {
            {0, 180, 90, 18}, {0, 108, 90, 18}, {0, 126, 90, 18}, {0, 216, 90, 18}
        };
        short[][] buttonRects8 = {
            {0, 180, 90, 18}, {0, 126, 90, 18}, {0, 198, 90, 18}, {0, 162, 90, 18}
        };
        short[][] buttonRects9 = {
            {0, 180, 90, 18}, {0, 108, 90, 18}, {0, 126, 90, 18}, {0, 198, 90, 18}
        };
        short[][] buttonRects10 = {
            {0, 0, 36, 18}, {0, 18, 36, 18}, {0, 36, 36, 18}, {0, 54, 36, 18}
        };

        short[][] iconRects1 = {{0, 0, 14, 7}, {14, 0, 14, 7}};
        short[][] iconRects2 = {{0, 0, 23, 11}, {0, 11, 23, 11}, {0, 22, 23, 11}, {0, 33, 23, 11}};

        short[] shortValues2 = {0, 0, 0, 0, 0, 0, 10, 20, 50, 100};
        short[] shortValues3 = {113, 180, 150, 202, 26, 92};
        short[] shortValues4 = {216, 228, 108, 135, 155, 62};

        short[][] panelRects1 = {{0, 18, 49, 18}, {0, 0, 49, 18}, {0, 36, 49, 18}, {0, 54, 49, 18}, {0, 72, 49, 18}};
        short[][] panelRects2 = {
            {0, 0, 53, 18}, {0, 18, 53, 18}, {0, 72, 53, 18}, {0, 90, 53, 18},
            {0, 36, 53, 18}, {0, 54, 53, 18}
        };
        short[][] panelRects3 = {{0, 0, 34, 18}, {0, 18, 34, 18}, {0, 36, 34, 18}, {0, 54, 34, 18}};
        short[][] panelRects4 = {
            {0, 0, 46, 19}, {0, 19, 46, 19}, {0, 38, 46, 20}, {0, 58, 46, 20},
            {0, 78, 46, 19}, {0, 97, 46, 19}, {0, 116, 46, 19}, {0, 136, 46, 19}
        };

        short[][] combinedRects = {
            {0, 0, 18, 14}, {18, 0, 18, 14}, {36, 0, 18, 14}, {54, 0, 18, 14}
        };

        return combinedRects;
    }
}
