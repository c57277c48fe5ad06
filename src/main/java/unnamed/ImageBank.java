/*
 * Maps numeric resource IDs to paths and lazily loads them into a shared cache, where a slot holds
 * an Image for a png path or an Animation for an anim path. getImage routes to loadImage, which
 * returns the cached object, loads on a miss, or returns null for a slot already marked failed. A
 * failed load clears the loaded flag so the slot is never tried again, while releaseImage only
 * empties the cache so the next request reloads. createTemplate builds AnimSprite objects from
 * fixed pairs of IDs in this table.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * 图片资源管理器：
 * 集中管理所有 PNG 图片和动画描述文件的路径、加载、缓存和释放。
 */
public final class ImageBank {
	// 资源路径
	public static final String[] paths = { "/Image/c_tankong.png",//0	
											"/Image/c_lou1.png",  // 1 
											"/Animation/c_lou2.png", // 2 
											"/Animation/c_lou2_aij.png", // 3 
											"/Animation/c_lou2_gef.png", // 4 
											"/Animation/c_lou2_jlb.png", // 5 
											"/Animation/c_lou2_txc.png", // 6 
											"/Animation/c_lou2_xzl.png", // 7 
											"/Image/c_qiqiu01.png",  // 8 
											"/Image/c_qiqiu02.png",  // 9 
											"/Image/c_yun1.png", // 10 
											"/Image/c_yun2.png", // 11 
											"/Image/c_yun3.png", // 12 
											"/Image/fuhao01.png",//13
											"/Image/fuhao02.png",//14
											"/Image/fuhao03.png",//15
											"/Image/guangbiao.png",//16
											"/Image/k_da.png",  // 17 
											"/Image/k_duihua.png", // 18 
											"/Image/k_jingqian.png", // 19 
											"/Image/k_xiao.png", // 20 
											"/Image/k_yuan.png", // 21
											"/Image/k_zhong.png", // 22 
											"/Image/p_biankuang.png", // 23 
											"/Image/s_01_y.png", // 24 
											"/Image/s_02_g.png", // 25 
											"/Image/t_wenzi01_g.png", // 26 
											"/Image/t_wzca_b.png",//27
											"/Image/t_wzcd_y.png",//28
											"/Image/t_wzdh_b.png",//29
											"/Image/t_wzdh_y.png",//30
											"/Image/t_wzxh_b.png",//31
											"/Image/t_wzxh_y.png",//32
											"/Image/biaoti.png",//33
											"/Animation/c_lou2.anim",//34
											"/Image/duihuabiao.png",//35
											"/Image/shengyin.png",//36
											"/Image/yinliang.png",//37
											"/Animation/c_qipao.png",//38
											"/Animation/c_qipao.anim",//39
											"/Image/tou_lingwudi.png",//40
											"/Animation/c_lou3.png",//41
											"/Image/mingzi.png",//42
											"",//43
											"",//44
											"/Animation/pai.png",//45
											"/Animation/pai.anim",//46
											"/Animation/xipai.png",//47
											"/Animation/xipai.anim",//48										
											"/Image/p_zpbz1.png", //49 
											"/Image/p_zpbz2.png", //50 
											"",//51
											"",//52
											"",//53
											"",//54
											"/Animation/r_xa.png",     //55 
											"/Animation/r_xa.anim",     //56 
											"/Animation/r_cjm.png",    //57 
											"/Animation/r_cjm.anim",     //58 
											"/Animation/r_fdm.png",     //59 
											"/Animation/r_fdm.anim",    // 60 
											"/Animation/r_lwd.png",     // 61 
											"/Animation/r_lwd.anim",    // 62 
											"/Animation/r_pn.png",     // 63 
											"/Animation/r_pn.anim",     // 64 
											"/Animation/r_sl.png",     // 65 
											"/Animation/r_sl.anim",      // 66 
											"/Animation/r_wy.png",      // 67 
											"/Animation/r_wy.anim",      // 68 
											"/Animation/tou_chenjiaming.png",  //69  
											"/Animation/tou_chenjiaming.anim",//70
											"/Animation/tou_feidenan.png",//71
											"/Animation/tou_feidenan.anim",//72
											"/Animation/tou_lingwudi.png",//73
											"/Animation/tou_lingwudi.anim",//74
											"/Animation/tou_peina.png",  //75
											"/Animation/tou_peina.anim",//76
											"/Animation/tou_sulei.png",//77
											"/Animation/tou_sulei.anim",//78
											"/Animation/tou_wuyong.png",//79
											"/Animation/tou_wuyong.anim",//80
											"/Animation/tou_xiaoai.png",  //81
											"/Animation/tou_xiaoai.anim",//82
											"/Image/duihuabiao.png",//83
											"/Background/bj1.png",  //84
											"/Background/bj2.png", //85
											"/Background/bj3.png", //86
											"/Background/bj4.png", // 87
											"/Background/bj5.png", //88
											"/Image/paizhuo1.png",     // 89
											"/Image/paizhuo2.png",    // 90
											"/Image/paizhuo3.png",    // 91
											"/Image/paizhuo4.png",    // 92
											"/Image/paizhuo4.png",      // 93
											"/Image/ui1.png",       // 94
											"/Image/ui2.png",      // 95
											"/Image/ui3.png",      // 96
											"/Image/ui4.png",      // 97
											"/Image/ui5.png",      // 98
											"/Image/heiye.png",    // 99
											"/Image/louye.png",    // 100
											"/Image/loubai.png",   // 101
											"/Image/yue.png",     // 102
											"/Image/yun1.png",   // 103
											"/Image/yun2.png",    // 104
											"/Image/baitian.png",   // 105
											"/Image/biaoti2.png",//106  
											"/Image/dou.png",  //107  
											"/Image/di.png",  //108
											"/Image/zhu.png",  // 109
											"/Image/doudizhux01.png",  //110  
											"/Image/doudizhux02.png",  //111  
											"/Image/doudizhux03.png",   // 112
											"/Image/ren01.png",   // 113
											"/Image/ren02.png",    // 114
											"/Image/ren03.png",    // 115
											"/Image/d_baijin.png",     // 116
											"/Image/d_dawang.png",     // 117
											"/Image/d_huojian.png",     // 118
											"/Image/d_qianjiao.png",     // 119
											"/Image/d_shuangshun.png",     // 120
											"/Image/d_tianwang.png",     // 121
											"/Image/d_xiaowang.png",     // 122
											"/Image/d_zhadan.png",     // 123
											"/Image/d_zhizun.png",     // 124
											"/Image/d_zuanshi.png",     // 125
											"/Image/d_feiji.png", //126  
											"/Animation/fanpaitexiaoa.png", //127  
											"/Animation/fanpai.anim", //128 
											"/Animation/texiao.anim", // 129
											"/Image/xp_kuang.png", //130  
											"/Animation/texiao.png",  //131  
											"/Image/wenhao.png", //132  
											"/Image/j_qiqiu1.png", //133  
											"/Image/j_qiqiu2.png", //134  
											"/Image/j_qiqiu3.png", //135  
											"/Image/j_yun.png",    // 136
											"/Image/j_zi.png",   //137
											"/Image/yinliang.png",     // 138
											"/Image/p_zpbz3.png",     // 139
											"/Image/zhengban.png",     // 140 
											"/Image/caidan.png",   //141
											"/Image/zhanting.png", //142
											"/Image/fm.png", //143
											
											
											
	};
	/**
	 * Cache parallel to paths: each slot is null until loaded and again after release.
	 */
	public static Object[] images = new Object[paths.length];
	/**
	 * Marks slots that may still be loaded; a failed load sets it false and nothing shown here
	 * sets it back.
	 */
	public static boolean[] loaded = new boolean[paths.length];

	// 初始时所有资源均允许加载
	static {
		// At class load every slot starts as loadable.
		for (int i = 0; i < loaded.length; i++) {
			loaded[i] = true;
		}
		int[][] table = new int[][] {
				{ 3, 0 },
				{ 8, 0 },
				{ 3, 8 },
				{ 8, 0 },
				{ 1, 0 },
				{ 10, 0 },
				{ 7, 0 },
		};

	}

	/**
	 * 获取动画模板实例（按类型分组）。
	 * 每种类型对应一组 [图片资源编号, 动画资源编号]。
	 */
	public static AnimSprite createTemplate(int type) {
		// A type outside 0..13 matches no case and returns null.
		AnimSprite as = null;
		switch (type) {
		case 0:
			as = new AnimSprite();
			// Each case pairs a png ID with the anim ID after it; type 0 uses 61 and 62, the r_lwd
			// image and its description.
			as.loadImages(new int[] { 61, 62 });		
			break;
		case 1:
			as = new AnimSprite();
			as.loadImages(new int[] { 63, 64 });
			break;
		
		case 2:
			as = new AnimSprite();
			as.loadImages(new int[] { 65, 66 });
			break;
		
		case 3:		
			as = new AnimSprite();
			as.loadImages(new int[] {55,56});						
		break;
		
		case 4:		
			as = new AnimSprite();
			as.loadImages(new int[] {59,60});						
		break;
		
		
		case 5:		
			as = new AnimSprite();
			as.loadImages(new int[] {67,68});						
		break;
		
		case 6:		
			as = new AnimSprite();
			as.loadImages(new int[] {57,58});						
		break;
		
		case 7:		
			as = new AnimSprite();
			as.loadImages(new int[] {73,74});						
		break;
			
		case 8:		
			as = new AnimSprite();
			as.loadImages(new int[] {75,76});						
		break;
	  
		case 9:		
			as = new AnimSprite();
			as.loadImages(new int[] {77,78});						
		break;
	  
		
		case 10:		
			as = new AnimSprite();
			as.loadImages(new int[] {81,82});						
		break;
					   		  
		case 11:		
			as = new AnimSprite();
			as.loadImages(new int[] {71,72});						
		break;
	   
		case 12:		
			as = new AnimSprite();
			as.loadImages(new int[] {79,80});						
		break;
	  	
		case 13:		
			as = new AnimSprite();
			as.loadImages(new int[] {69,70});						
		break;
	}
		
		return as;
	}

	// ////////////////////////////////
	// 图片/动画 加载区域
	// ////////////////////////////////

	public static final Object getImage(int id) {
		// Game.gameState affects only the warning printed on a cache miss, not whether loading
		// happens.
		return loadImage(id, Game.gameState != 12);
	}

	private static Object loadImage(int id, boolean outLoop) {
		// An ID outside the array makes the index throw; it is printed and null is returned.
		try {
			if (!loaded[id]) {
				return null;
			}
		} catch (Exception e) {
			System.out.println(e + ": " + id);
			return null;
		}
		if (images[id] == null) {
			if (outLoop) {
				System.out.println("warnning:should not load int draw!!ID: " + id); // 非加载状态下临时加载资源时给出警告
			}
			String path = paths[id];

			// The suffix check is case-sensitive; a path ending in neither png nor anim loads
			// nothing and falls through to the failure marking below.
			if (path.endsWith("png")) { // 图片装载
				try {
					// Errors are printed here. The null slot is then marked failed below.
					images[id] = Image.createImage(path);
				} catch (Exception e) {
					System.out.println(e + ": " + path);
				}
			} else if (path.endsWith("anim")) { // 动画装载
				Animation anim = new Animation();
				// The Animation enters the cache before parsing, and the catch puts null back so a
				// half-read animation is never returned.
				images[id] = anim;
				try {
					anim.load(path);
				} catch (Exception err) {
					err.printStackTrace();
					System.out.println("read ani error: " + err + " " + path);
					images[id] = null;
				}
			}
		}
		// Any slot still empty here, after a failed or skipped load, returns null at once on later
		// calls with no retry or warning.
		if (images[id] == null) {
			loaded[id] = false;
		}
		return images[id];
	}

	public static final void releaseImage(int id) {
		// loaded is left as is, so the next getImage for this ID reads the resource again.
		images[id] = null;
	}

	public static final void releaseAll() {
		for (int i = 0; i < images.length; i++) {
			releaseImage(i);
		}
	}
}
