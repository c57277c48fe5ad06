/*
 * Stores a card-game story as data: the story's text sits in one string array, and each chapter
 * has short scripts made of integer steps that point into that text by position. Each script is an
 * array of int arrays, read in order. In every step, the first value matches the step's length: 4
 * leads four values, 9 leads three, and 0, 2, 6, 7 and 8 stand alone. The chapter scripts are
 * grouped into the four-slot rows of scriptGrid. Two mini-game scripts stand outside the grid.
 */
package unnamed;

/**
 * Declares only static constants and no methods.
 */
public final class DialogueScript {
    /**
     * Scripts refer to entries by array position, so inserting or removing a line shifts every
     * later position used below. Appending or replacing in place keeps the scripts aligned. Entry
     * 2 repeats entry 0, entry 20 is empty, and entries 96 and 97 hold a tab between a short
     * heading and the message.
     */
    public static final String[] dialogueLines = new String[]{"我是林无敌，今天要去“概念”面试了，好紧张哦！不过听说这家公司很是热衷斗地主，嘿嘿！我的技术很好一定没问题！", "对了，还是先回忆一下规则再去比较好！", "我是林无敌，今天要去“概念”面试了，好紧张哦！不过听说这家公司很是热衷斗地主，嘿嘿！我的技术很好一定没问题！", "好了，时间不早了，赶紧去参加面试吧！", "你好，我是。。。", "你你你是怎么进来的？", "我是来面试总裁助理的，他们告诉我这边，然后门没关，我就……", "行行行了，总裁助理？你都会什么啊?", "我会数据统筹分析，金融……", "停停停，我们要的是助理，不是会计！你会英语吗？", "我会英语，法语…", "行啦行啦，我们招的是助理，不是翻译，助理，你懂吗？", "做为助理，一定要十八般武艺样样精通，那么什么是十八般武艺呢……", "导演，吴庸又自己加台词啦！！！！！", "这十八般武艺你不一定要会，但是你一定要能陪老板玩，所以嘛，这个斗地主一定要会斗地主知道吗？", "好了，开始打牌吧! ", "还有两把刷子嘛，算你过了，现在去总裁室吧！", "你还可以再来。", "总裁室在哪儿呢？算了，那边的屋子可以进，先去找人问问吧！", "那是……什么东西？什么人！谁让你进来的？", "", "对对对对不起，我在找总裁室。", "唉，吓死我了，像我这样的唯美主义者，丑陋是很容易让我绝望的……不过，现在斗地主大热，先打一局，我就告诉你总裁室。", "你……你可真够无敌的，我要多吃一些珍珠粉来补一补，费总现在在高乐夫球场，你去找他吧！", "你还差的远呢，以后再来练吧！", "那边那个绿色的空地应该就是高尔夫球场了。", "你就是新来的助理？", "是，我是林无敌。", "你的专业能力怎么样？会不会英语，懂不懂金融,能不能对企业进行管理……", "我…", "你不会什么都不会吧，都不会也没关系，会斗地主就行了！斗地主会吗？", "会！我…", "费总，人家也是助理，人家也会斗地主哦！", "你…", "人家叫裴娜，是安茜的闺密哦！", "导演！我要求换台词！裴娜那恶心的调调实在让人无法忍受！", "你说什么，你敢再说一遍!", "好了好了，正题开始，大家坐好打牌！", "还不错嘛！好了，你算是通过了，现在去跟公司其他同事认识一下吧！", "你还得再练练！", "听说公司员工的聚集地是恐龙俱乐部，就去那里看看吧！", "你是我们俱乐部唯一的一个不用经过考验，就凭就这张脸就能入会的人。", "那我情愿不入你们的俱乐部。", "你说什么…", "没有没有，我是说……", "算了算了，陪我打几局斗地主，我就原谅你！", "可是，台词好像不是这样的！", "导演，我给你20W把这句台词给我改了。", "……", "好好，我打", "技术还不错，很有发展前途嘛！以后常来联络感情。", "大家玩的这么开心，下班以后一起来我家，大家再一起玩嘛！", "你还要再学习学习！", "同事第一次邀请就失约好像不太好耶！小艾家在那个公寓里。", "看不出来平时你神神秘秘的家里还挺潮流的嘛！", "星相学说，红色比较旺我！", "要不要先喝杯我加了凌晨三点草叶上的露珠的红酒！能给人带来好运哦！", "你能不能讲点卫生！", "好了，好了，你们不要吵了，我们开始打牌吧！", "不愧是我们俱乐部的人！", "林无敌，费总要你明天把陈家明那边的报表拿给他，你别忘了哦！像我这种高级白领是不会去做这种跑腿的工作的！", "明天陈家明应该会在T台那边，你直接去那边找他吧！", "哈哈，下次再来！", "唉！跑腿就跑腿吧，能者多劳嘛，陈家明应该在T台那边。", "你  你 林无敌你是专门来毁我的吧！哦，我的演出，我的婉君！", "明明，明明，我的小明明，别动那么大气，生气脸上会长皱纹的！", "我，我，我真的不是故意的，我是来拿报表的！", "呜～～我的演出！我不管，我不要她再出现在我的方圆500米以内！", "好了，好了，演出没了可以再来，无敌走了牌局就开不了了，不管怎么说打完这局再说！", "哼！", "报表给你，快点给我消失，以后不许出现有我的视线范围内！", "好了，好了，报表给你了你快去找费总吧，他就在高尔夫球场。", "是，谢谢吴总！", "下次赢了我再给你报表！", "赶紧把报表给费总送过去吧，高尔夫球场就在那边！", "如果你没有一个很好理由解释你为什么闯进来，你就死定了！", "我是来给你送报表的。我…", "就这点小事？就为这点小事你就打断我们的比赛？我的天哪，我的火箭牌就这样被你毁了你知道吗？", "对对对对不起，费总，我我我我..", "对对对，我我我，你还有完没完了，这样吧，坐下来，陪我们打完剩下的这几局牌，赢了我们，我就不追究你的责任。", "这次的事就算了，以后好好努力！", "对了，年终的绩效考评就快到了，你好好准备一下，回头去我办公室谈！", "是，谢谢费总！", "你还可以再来待罪立功！", "快去办公室，不要让费总等太久。", "我不服，凭什么要加工资的是那个狒狒而不是我。", "哼哼，你的尖牙利嘴能比的上无敌钢筋混凝土筑的赤胆忠心吗？谁不知道你就是女特务！", "你你……", "费总～～", "大家都不要争了，给谁加工资就让能力来说话嘛！", "好！老规矩，斗地主，谁赢给谁加工资！", "给无敌加工资看来是天命所归啊，裴娜你就不要反抗啦！", "我，我……", "谢谢费总！", "失败是成功之母！可以再来一次！", "我在“概念”的日子就这样有滋有味的继续着，好了，剧情模式通关啦！去看看其它的模式吧！", "选错场景\t别乱走了，还是先完成任务吧！问号是任务所在！", "失败\t再去挑战一次试试吧！", "玩个小游戏来放松一下吧！", "玩法很简单：随便翻开一张牌就可以，会有惊喜哦！", "你遇到炸弹了，下次再来玩吧！"};
    /**
     * In each step led by 4, the third value is a dialogueLines position, and the fourth is 0
     * exactly when the second is 0, otherwise 1. Here positions 2 and 3 are shown, and the script
     * closes with a lone 0 like every Intro script.
     */
    public static final int[][] chapter1Intro = new int[][]{new int[]{4, 0, 2, 0}, new int[]{4, 0, 3, 0}, new int[]{0}};
    /**
     * Walks positions 4 through 15 in order, with three-value steps led by 9 placed between them.
     * Like every BeforeGame script, it ends with a lone 2.
     */
    public static final int[][] chapter1BeforeGame = new int[][]{new int[]{4, 0, 4, 0}, new int[]{9, 5, 2}, new int[]{9, 1, 2}, new int[]{4, 5, 5, 1}, new int[]{4, 0, 6, 0}, new int[]{9, 5, 7}, new int[]{4, 5, 7, 1}, new int[]{4, 0, 8, 0}, new int[]{4, 5, 9, 1}, new int[]{4, 0, 10, 0}, new int[]{4, 5, 11, 1}, new int[]{4, 5, 12, 1}, new int[]{4, 1, 13, 1}, new int[]{4, 5, 14, 1}, new int[]{9, 1, 7}, new int[]{4, 5, 15, 1}, new int[]{2}};
    /**
     * Win and lose scripts end with the same two steps, {6} then {0}. Only the steps before them
     * differ: position 16 here against 17 in chapter1Lose.
     */
    public static final int[][] chapter1Win = new int[][]{new int[]{4, 5, 16, 1}, new int[]{6}, new int[]{0}};
    /**
     * Each chapter's lose script holds exactly one line step before the {6},{0} ending.
     */
    public static final int[][] chapter1Lose = new int[][]{new int[]{4, 5, 17, 1}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter2Intro = new int[][]{new int[]{4, 0, 18, 0}, new int[]{0}};
    /**
     * Goes from position 19 straight to 21. Its single step led by 9 comes first, before any line
     * is shown.
     */
    public static final int[][] chapter2BeforeGame = new int[][]{new int[]{9, 6, 2}, new int[]{4, 6, 19, 1}, new int[]{4, 0, 21, 0}, new int[]{4, 6, 22, 1}, new int[]{2}};
    public static final int[][] chapter2Win = new int[][]{new int[]{4, 6, 23, 1}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter2Lose = new int[][]{new int[]{4, 6, 24, 1}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter3Intro = new int[][]{new int[]{4, 0, 25, 0}, new int[]{0}};
    /**
     * The longest chapter script, with fourteen steps. Its positions run 26 to 37 without gaps,
     * while the second value moves among 0, 1 and 4.
     */
    public static final int[][] chapter3BeforeGame = new int[][]{new int[]{4, 4, 26, 1}, new int[]{4, 0, 27, 0}, new int[]{4, 4, 28, 1}, new int[]{4, 0, 29, 0}, new int[]{9, 4, 2}, new int[]{4, 4, 30, 1}, new int[]{4, 0, 31, 0}, new int[]{4, 1, 32, 1}, new int[]{4, 4, 33, 1}, new int[]{4, 1, 34, 1}, new int[]{4, 0, 35, 0}, new int[]{4, 1, 36, 1}, new int[]{4, 4, 37, 1}, new int[]{2}};
    public static final int[][] chapter3Win = new int[][]{new int[]{4, 4, 38, 1}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter3Lose = new int[][]{new int[]{4, 4, 39, 1}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter4Intro = new int[][]{new int[]{4, 0, 40, 0}, new int[]{0}};
    /**
     * The steps at positions 48 and 49 both carry 0 in the second and fourth slots, so two lines
     * in a row share the same pair of values.
     */
    public static final int[][] chapter4BeforeGame = new int[][]{new int[]{4, 2, 41, 1}, new int[]{4, 0, 42, 0}, new int[]{4, 2, 43, 1}, new int[]{4, 0, 44, 0}, new int[]{4, 2, 45, 1}, new int[]{4, 0, 46, 0}, new int[]{4, 2, 47, 1}, new int[]{4, 0, 48, 0}, new int[]{4, 0, 49, 0}, new int[]{2}};
    /**
     * From chapter 4 on, win scripts hold two or three line steps before the shared ending. Here
     * they are positions 50 and 51, with second values 2 and then 4.
     */
    public static final int[][] chapter4Win = new int[][]{new int[]{4, 2, 50, 1}, new int[]{4, 4, 51, 1}, new int[]{6}, new int[]{0}};
    /**
     * Uses second value 4 for position 52, while the win script's first step uses 2.
     */
    public static final int[][] chapter4Lose = new int[][]{new int[]{4, 4, 52, 1}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter5Intro = new int[][]{new int[]{4, 0, 53, 0}, new int[]{0}};
    /**
     * Positions 54 to 58 in order; the second value switches between 1 and 3 before the closing 0
     * step.
     */
    public static final int[][] chapter5BeforeGame = new int[][]{new int[]{4, 1, 54, 1}, new int[]{4, 3, 55, 1}, new int[]{4, 3, 56, 1}, new int[]{4, 1, 57, 1}, new int[]{4, 0, 58, 0}, new int[]{2}};
    /**
     * Three line steps, 59 to 61, come before the shared ending, so a win here shows one more line
     * than chapter 4's win.
     */
    public static final int[][] chapter5Win = new int[][]{new int[]{4, 3, 59, 1}, new int[]{4, 1, 60, 1}, new int[]{4, 3, 61, 1}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter5Lose = new int[][]{new int[]{4, 3, 62, 1}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter6Intro = new int[][]{new int[]{4, 0, 63, 0}, new int[]{0}};
    /**
     * Alternates second values 6 and 5 around one 0 step at position 66, covering 64 to 69.
     */
    public static final int[][] chapter6BeforeGame = new int[][]{new int[]{4, 6, 64, 1}, new int[]{4, 5, 65, 1}, new int[]{4, 0, 66, 0}, new int[]{4, 6, 67, 1}, new int[]{4, 5, 68, 1}, new int[]{4, 6, 69, 1}, new int[]{2}};
    public static final int[][] chapter6Win = new int[][]{new int[]{4, 6, 70, 1}, new int[]{4, 5, 71, 1}, new int[]{4, 0, 72, 0}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter6Lose = new int[][]{new int[]{4, 6, 73, 1}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter7Intro = new int[][]{new int[]{4, 0, 74, 0}, new int[]{0}};
    /**
     * Positions 75 to 79 alternate second value 4 with 0, five line steps before the closing 2.
     */
    public static final int[][] chapter7BeforeGame = new int[][]{new int[]{4, 4, 75, 1}, new int[]{4, 0, 76, 0}, new int[]{4, 4, 77, 1}, new int[]{4, 0, 78, 0}, new int[]{4, 4, 79, 1}, new int[]{2}};
    public static final int[][] chapter7Win = new int[][]{new int[]{4, 4, 80, 1}, new int[]{4, 4, 81, 1}, new int[]{4, 0, 82, 0}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter7Lose = new int[][]{new int[]{4, 4, 83, 1}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter8Intro = new int[][]{new int[]{4, 0, 84, 0}, new int[]{0}};
    /**
     * This script, chapter8Win and chapter8Lose are also placed in the ninth scriptGrid row. A
     * change to any of the three therefore reaches both rows.
     */
    public static final int[][] chapter8BeforeGame = new int[][]{new int[]{4, 1, 85, 1}, new int[]{4, 4, 86, 1}, new int[]{4, 1, 87, 1}, new int[]{4, 1, 88, 1}, new int[]{4, 0, 89, 0}, new int[]{4, 4, 90, 1}, new int[]{2}};
    public static final int[][] chapter8Win = new int[][]{new int[]{4, 4, 91, 1}, new int[]{4, 1, 92, 1}, new int[]{4, 0, 93, 0}, new int[]{6}, new int[]{0}};
    public static final int[][] chapter8Lose = new int[][]{new int[]{4, 4, 94, 1}, new int[]{6}, new int[]{0}};
    /**
     * The only script that belongs to chapter 9 alone. It shows position 95 and then ends with a
     * lone 0.
     */
    public static final int[][] chapter9Intro = new int[][]{new int[]{4, 0, 95, 0}, new int[]{0}};
    // One entry per chapter: intro, dialogue before the game, win script, lose script
    public static final int[][][][] scriptGrid = new int[][][][]{new int[][][]{chapter1Intro, chapter1BeforeGame, chapter1Win, chapter1Lose}, new int[][][]{chapter2Intro, chapter2BeforeGame, chapter2Win, chapter2Lose}, new int[][][]{chapter3Intro, chapter3BeforeGame, chapter3Win, chapter3Lose}, new int[][][]{chapter4Intro, chapter4BeforeGame, chapter4Win, chapter4Lose}, new int[][][]{chapter5Intro, chapter5BeforeGame, chapter5Win, chapter5Lose}, new int[][][]{chapter6Intro, chapter6BeforeGame, chapter6Win, chapter6Lose}, new int[][][]{chapter7Intro, chapter7BeforeGame, chapter7Win, chapter7Lose}, new int[][][]{chapter8Intro, chapter8BeforeGame, chapter8Win, chapter8Lose}, new int[][][]{chapter9Intro, chapter8BeforeGame, chapter8Win, chapter8Lose}};
    /**
     * Kept outside scriptGrid. It shows positions 98 and 99 and ends with a lone 7, an ending
     * value that no chapter script uses.
     */
    public static final int[][] miniGameIntro = new int[][]{new int[]{4, 0, 98, 0}, new int[]{4, 0, 99, 0}, new int[]{7}};
    /**
     * A single line step at position 100, the last entry of dialogueLines, followed by a lone 8.
     */
    public static final int[][] miniGameRules = new int[][]{new int[]{4, 0, 100, 0}, new int[]{8}};
}
