/*
 * Draws strings with a font image split into equal cells, one cell per character of charSet and in
 * the same order. drawText shifts the start point for the anchor and draws each character in its
 * cell, optionally adding a vertical offset per character.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 位图字体渲染器：
 * 从字符集字符串查找字形，并在场景画布上绘制文本。
 */
public final class BitmapFont {

	public int charWidth, charHeight;
	private int glyphCount;
	private Image fontImage;
	private String charSet;
	public static int counter=0;

	/**
	 * 字符串表
	 */
	public static final String[] messages = { "-+1234567890",
				"1234567890x",
				
				"规则说明剧情模式挑战保存自由设置帮助关于返回主菜单退出游戏",  //2
				"返回游戏规则说明退出剧情模式挑战自由关于保存设置帮助主菜单是否开启声音？",  //3
				
				"一两副牌简单普通困难", //4
				"战场信息个人档案简单普通困难任务清单一副牌两使用卡片", //5
				"姓名职位性格可用道具：人物技能未完成任务一二三四五六七八", //6
				"未完成牌型消耗金钱规则说明游戏自动保存任务完成奖励是否读档？：", //7
				"家得分金钱就它点错了总计底倍确定取消返回继续不玩抢明牌叫", //8
				"费德南陈家明林无敌裴娜苏蕾吴庸小艾", //9
				
				"规则说明帮助关于" //10
				
				
	};

	public BitmapFont(int imgID, String charSet) {
		this.charSet = charSet;
		glyphCount = charSet.length();
		fontImage = (Image) ImageBank.getImage(imgID);
		// Glyphs are cut by equal width: a 120-pixel image for a 12-character set gives 10-pixel
		// cells.
		charWidth = fontImage.getWidth() / glyphCount;
		charHeight = fontImage.getHeight();
	}

	private void drawChar(RenderContext ctx, Graphics g, int x, int y, int index) {
		if (index == -1) {
			return;
		}
		GraphicsUtil.drawSpriteFrame(ctx,g, x, y, Graphics.LEFT | Graphics.TOP,
				fontImage, index, glyphCount, 0);
	}

	private int charIndex(char c) {
		if (c == ' ')
			return -1;
		// A character not in the set gets -1 from indexOf and, like a space, draws nothing but
		// still takes its slot.
		return charSet.indexOf(c);
	}

	public final void drawText(RenderContext ctx, Graphics g, String text, int x, int y, int xSpace,
			int anchor, boolean heave) {
		int length = text.length();
		if ((anchor & Graphics.HCENTER) != 0) {
			// With length 4, charWidth 10 and xSpace 2, the line is 48 wide, so x moves left by
			// 24.
			x -= (length * (charWidth + xSpace)) >> 1;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= (length * (charWidth + xSpace));
		}

		if ((anchor & Graphics.VCENTER) != 0) {
			y -= charHeight >> 1;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= charHeight;
		}

		int heavePos = 0;
		for (int i = 0; i < length; i++) {
			if (heave)
				heavePos = GraphicsUtil.lookupSine(counter + i, 6, 10);
			drawChar(ctx, g, x + (charWidth + xSpace) * i, y + heavePos,
					charIndex(text.charAt(i)));
		}
	}
}
