package hero;

import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class HeroCanvas
    extends FullCanvas
    implements Runnable {
  /////////////////////////////////////////////////////////////////////
  // EVENT
  private static final byte KEY_LSK = (byte) - 6;
  private static final byte KEY_RSK = (byte) - 7;
  private static final byte KEY_MENU = (byte) - 10;
  private static final byte KEY_MENU_OK = (byte) - 5;
  /**
   * The arrow constants are the digit key codes for '2', '8', '4', '6' (50, 56, 52, 54), which the
   * help text names as movement keys. The soft keys use negative codes. All values fit in a byte,
   * since key is a byte.
   */
  private static final byte KEY_UP = 50;
  private static final byte KEY_DOWN = 56;
  private static final byte KEY_LEFT = 52;
  private static final byte KEY_RIGHT = 54;
  private byte key; // 当前的按键

  /////////////////////////////////////////////////////////////////////
  // Constants --------------------
  public static final int GAME_WD = 176; // 游戏界面宽度
  public static final int GAME_HI = 208; // 游戏界面高度
  /**
   * The game area equals the screen size, so GAME_TOP and GAME_LEFT stay 0.
   */
  private static final int SCREEN_WD = 176; // 整个屏幕宽度
  private static final int SCREEN_HI = 208; // 整个屏幕高度

  private int GAME_TOP = 0;
  private int GAME_LEFT = 0;
  //--------------------------------------

  // 系统字体
  private static final Font FONT_SYS = Font.getFont(Font.FACE_SYSTEM,
      Font.STYLE_PLAIN, Font.SIZE_SMALL);

  // 字体
  private Font defaultFont;
  private int fontHeight;
  // 坐标位置
  private static final int TOPLEFT = Graphics.TOP | Graphics.LEFT;
  private static final int TOPCENTER = Graphics.HCENTER | Graphics.TOP;
  private static final int TOPRIGHT = Graphics.TOP | Graphics.RIGHT;
  private static final int CENTER = Graphics.VCENTER | Graphics.HCENTER;
  private static final int BCENTER = Graphics.BASELINE | Graphics.HCENTER;
  private static final int LEFTBOTTOM = Graphics.LEFT | Graphics.BOTTOM;
  // 颜色
  private static final int TITLE_COLOR = 0xff0000;
  private static final int INFO_COLOR = 0x000000;
  /////////////////////////////////////////////////////////////////////
  // 主要图片
  private Image imgTitle; // 游戏标题图片
  private Image imgBg; // 背景图片
  private Image imgBorder1; // 边框图片
  private Image imgBorder2; // 边框图片
  private Image imgBorder3; // 边框图片
  private Image[] imgBuild = new Image[7]; // 建筑图片
  private Image imgABullet; // 己方子弹图片
  private Image imgEBullet; // 敌方子弹图片
  private Image imgNum;
  private Image imgPeople; // 士兵图片
  private Image imgMenuBg; // 菜单背景图片
  private Image imgWarMap; // 露营地图
  private Image imgBoom; // 爆炸图片
  private Image imgOver; // GAME OVER 图片
  private Image imgPointer; // 光标图片
  private Image imgXiaoGuo; // 效果图片
  private Image imgSmallImage; // 小建筑图片,士兵图片,系统物品图片
  private Image imgKuang; // 能量框框图片
  /////////////////////////////////////////////////////////////////////
  // 音乐
  private Player sndPlayer;
  private boolean isSound;
  /////////////////////////////////////////////////////////////////////
  // 标记
  private boolean isGameStop; // 假如是 TRUE 则游戏暂停
  private int state; // 游戏状态

  private int oldState; // 旧游戏状态

  private int gameState;
  private int oldGameState;
  /////////////////////////////////////////////////////////////////////
  // 数据
  private boolean isGaming; // 启动游戏的标志
  private int isUpdate;
  private int isSearch;
  private long timeStartMillis;
  private long tmpTime;
  private int waitTime;
  private Random rand;
  private Vector infoLines;
  private int infoTop;
  private int cursor;
  private int maxCursor;
  private int loop;
  private int curMain;
  private String curStr;
  private int level; //游戏难度
  private int money;
  private int nextMoney;
  private int month;
  private int today;

  private int[] bLevel; //建筑等级
  private int[] sLevel; //技能等级
  private int[] aLevel; //兵种等级
  private int mapSearch[][];
  private int[] waitPeople;
  private int[] aCount; //将领
  private int[] eCount; //敌人
  private int[] aAttack; //己方百人攻击力
  private int[] eAttack; //敌方百人攻击力
  private int[] aLife; //己方百人生命力
  private int[] eLife; //敌方百人生命力
  private boolean isRaid;
  private int[][] warMap;

  private int aCur;
  private int eCur;
  private int[] aAll; //进军
  private int[] eAll;
  private int[] aTime; //进军时间
  private int[] eTime;
  private int eX, eY, eTmpX, eTmpY;

  /////////////////////////////////////////////////////////////////////
  public int systemCount = 0;
  // 大地图的偏移量
  private int xOffset = 7;
  private int yOffset = 0;
  // 当前地图块的上边第几块
  private int currTopIndex = 0;
  int currLine = 0;
  // 冰魔的左手坐标
  int handX = 0;
  int handY = 0;
  // 人物在搜索界面的位置
  int playerXInSearch = 6;
  int playerYInSearch = 7;
  int playerXInSearchNew = 6;
  int playerYInSearchNew = 7;
  int playerDirInSearch = 3;
  // 人物在战斗界面的位置
  int playerXInFight = 6;
  int playerYInFight = 7;
  int playerXInFightNew = 6;
  int playerYInFightNew = 7;
  int playerDirInFight = 3;

  private Image imgMain;
  private Image imgPlayer; // 人物
  private Image imgHand; // 冰魔的手

  /**
   * 控制人物什么时候移动
   */
  private boolean isPlayerMoving = false;
  private boolean hasMoved = false;
  /*
   * ---------------------------------------------------------- 
   * 0：上 ----- 1：下 
   * 2：左 ----- 3：右 
   */
  private static final int mainState = 100;
  private static final int DIR_UP = 0;
  private static final int DIR_DOWN = 1;
  private static final int DIR_LEFT = 2;
  private static final int DIR_RIGHT = 3;
  private int playerDir = 1;
  // playerPos 位置用坐标表示，mainCursor移动位置用数组表示
  private int mainCursor = 3;
  private int playerPos = 3;
  private int positionIndex = 0;
  private int positionLength = 0;

  /**
   * 路标从0开始
   */
  private int positionStart = 0;
  /**
   * Routes chain through shared points. Rows 1 and 2 both start at {18, 61}, the end of row 0.
   * Rows 4 and 5 start at {88, 163}, the end of row 3.
   */
  private int roadIndex = 0;
  /**
   * 各条路线的坐标点，最后一项为运动方向 数值意义：0 不动，1正运动，2逆运动，3旋转再运动
   */
  private int road[][][] = {
      {
      {105, 21}
      , {96, 18}, {88, 26}, {80, 30}, {72, 32}, {64, 34}, {56, 38}, {48, 42},
      {42, 48}, {32, 52}, {18, 61}, {1, 0}}, // 1 - 2
      {
      {18, 61}, {30, 56}, {42, 58}, {54, 58}, {66, 58}, {78, 58}, {88, 56}, {100,
      56}, {112, 60}, {124, 62}, {134, 62}, {146, 62}, {154, 65}, {3, 2}}, // 2 - 3
      {
      {18, 61}, {30, 56}, {40, 62}, {48, 70}, {54, 78}, {60, 86}, {66, 92}, {74,
      98}, {82, 102}, {92, 113}, {1, 0}}, // 2 - 5
      {
      {92, 113}, {92, 114}, {92, 124}, {92, 134}, {92, 144}, {88, 163}, {1, 0}}, // 5 - 6
      {
      {88, 163}, {82, 162}, {74, 168}, {66, 172}, {58, 176}, {48, 180}, {36, 180}, {26, 180},
      {16, 187}, {2, 3}}, // 6 - 7 
      {
      {88, 163}, {96, 160}, {106, 166}, {116, 170}, {124, 174}, {132, 176},
      {142, 185}, {3, 2}}, // 6 - 8
  };
  /**
   * The player starts at road[2][9], {92, 113}, the last point of route 2 - 5. Index 10 of that
   * row is the direction pair, not a point, so any walk over a row must stop before its final
   * entry. This start matches mainCursor and playerPos of 3, because mainCursorPos[3] is {92,
   * 104}.
   */
  private int playerX = road[2][9][0];
  private int playerY = road[2][9][1];
  /** 点击城市时显示城市状态， 0 表示城市没被攻占 ，1表示 被攻占 */
  private int[] enemyCityState = new int[]{0, 0, 0, 0, 0, 0, 0};
  /**
   * Each cursor point sits 9 pixels above the road endpoint for the same place, e.g. {18, 52}
   * against {18, 61}. The seven rows line up with the seven entries of enemyCityState. Moving a
   * place means changing this table and every road row that starts or ends there.
   */
  private int[][] mainCursorPos = new int[][] {
      {105, 12}, // 1
      {18, 52}, // 2
      {154, 56}, // 3
      {92, 104}, // 5
      {88, 154}, // 6
      {16, 178}, // 7
      {142, 176}}; // 8
  /**
   * 图片中的区域：前两个数值为左上角坐标，后两个数值为宽和高
   */
  private static final int neiZhengTing[][] = {
      {256, 0, 32, 32},
      {256, 32, 32, 32},
      {32, 32, 32, 32},
      {128, 32, 32, 32},
      {160, 32, 32, 32},
      {64, 32, 32, 32},
      {0, 32, 32, 32},
      {96, 32, 32, 32},
  };
  private static final int xueYuan[][] = {
      {192, 0, 32, 32},
      {224, 0, 32, 32},
      {64, 0, 32, 32},
      {96, 0, 32, 32},
      {128, 0, 32, 32},
  };
  /**
   * Unlike the 32 by 32 cells above, these cells vary in width from 15 to 19 pixels. Draw them
   * with the stored width and height, not a fixed size.
   */
  private static final int bingZhong[][] = {
      {312, 0, 17, 17},
      {289, 34, 17, 17},
      {329, 17, 19, 17},
      {312, 17, 15, 17},
      {312, 34, 15, 17},
  };
  private int tmpX, tmpY, i, j, tmpInt, tempInt, selX, selY, selTmpX, selTmpY;
  private String tmpStr;
  
  private static final String[] MENU_STR={"开始游戏","载入进度","音效:",
      "游戏帮助","客服信息","退出游戏"};
  private static final String[] GAME_MENU_STR={"返回游戏","保存进度","载入进度",
      "音效:","游戏帮助","客服信息","结束游戏"};
  private static final String[] LEVEL_STR={"容易","中等","困难"};
  private static final String HELP_STR="游戏简介：\n"
      +"     一个魔幻的世界里，到处充满着奇遇，同时也充满着危险，"
      +"魔法骑士们将荣耀看的比生命还重要，他们用自己的剑和魔法证明自己是世间最强的勇士，他们喜欢挑战，"
      +"喜欢探索，同时他们也保卫着这个世界的和平，共同抵抗黑暗势力，"
      +"保卫这个魔幻世界不受到任何侵害。"
      +"\n"
      +"游戏亮点：\n"
      +"     游戏的美术风格属于 Q 版卡通类型，整体色调鲜艳明快，操作简单，"
      +"容易上手，借鉴了经典游戏英雄无敌中的很多元素，人物可爱容易被人接受，"
      +"游戏中加入了模拟、建筑、策略、战斗等多种元素，可玩性很强。"
      +"\n"
      +"游戏操作："
      +"\n"
      +"     游戏主页面中方向键和数字2、4、6、8键控制箭头移动，中间确定键呼出游戏选项菜单，左软键确定操作，右软键取消操作。"
      +"人物只能在地图中固定的几个地点之间移动。"
      +"游戏主页面右软键弹出系统菜单，左软键结束回合；"
      +"战斗中，方向键控制人物移动和选择敌人，按中间确认键进行攻击。"
      +"士兵分为远程部队和近战部队，近战部队需要移动到敌人近前才能攻击到敌人，"
      +"且每次按兵种不同可以移动一或两步，"
      +"黄色方框为控制的部队，绿色方框为移动范围，红色方框选择攻击敌人。";
  private static final String[] INFO_STR={"客服信息","","客服电话：","000-00000000",
    "电子邮件：","service@studio.example"};
  private static final String SCENE_STR="     一个魔幻的世界里，到处充满着奇遇，同时也充满着危险，"
      +"魔法骑士们将荣耀看的比生命还重要，他们用自己的剑和魔法证明自己是世间最强的勇士，他们喜欢挑战，"
      +"喜欢探索，同时他们也保卫着这个世界的和平，共同抵抗黑暗势力，"
      +"保卫这个魔幻世界不受到任何侵害。";
  private static final String[] OTHER_STR={"菜    单","游戏帮助","客服信息","游戏难易程度",
    "开启","关闭","按任意键继续","升级条件","金钱： ","其他： ","无",
    "魔法塔", "待招:  ", "招募:  ", "(完)", "(方向左右键增减人数)", "(招募士兵需足够金钱)"};
  private static final String[] MSTR={"搜索","招募"};
  private static final String[] SKILL={"锻造", "魔箭", "信仰", "骑术", "建造"};
  private static final String[] ARMS={"枪兵", "弓兵", "魔法师", "魔导师", "大法师"};
  private static final String[][] BUILD1={
      {"议事厅", "议院", "议会"}, {"行政厅", "行政院", "国会"}, {"酒窖", "酒吧", ""}};
   private static final String BUILD2[][]={{"兵站", "兵营"}, {"魔法祭坛", "魔法塔"}, {"寺院", "高级寺院"}, {
     "魔法厅", "魔法学院"}, {"云塔", "水晶塔"}};
  /**
   * Each row follows BUILD1 and each column follows the building level. The 0 in the third row's
   * last column pairs with that row's empty name.
   */
  private static final int[][] b1MONEY={{0, 2000, 10000}, {0, 3000, 10000}, {500, 3000, 0} };
  private static final  int[][] b2MONEY={{500, 1000}, {1000, 2000}, {1500, 3000}, {3000, 6000}, {
       8000, 20000}};
  private static final  int[] sMONEY={500, 1000, 2000, 5000, 10000};
  /**
   * There is one row per ARMS entry, in the same order as ATTACK and LIFE below. Adding a unit
   * type means extending all three tables. SKILL and sMONEY pair by index in the same way.
   */
  private static final  int[][] aMONEY={{10, 12}, {20, 22}, {100, 110}, {200, 220}, {700, 800}};
  private static final  String[] mapStr={"报告，发现一处金矿，开采金矿增加了2000G。",
      "报告，发现一个村庄，征集赋税获得1000G。", "报告，发现一个宝箱。打开后得到1500G。", "报告，发现一处金脉，开采金脉获得4000G。",
      "报告，发现一支野外军队，他们仰慕我军实力，加入了我军。"};
  private static final  int[][] ATTACK={{3, 4}, {5, 6}, {10, 13}, {20, 25}, {50,60} };
  private static final  int[][] LIFE={{10, 12}, {20, 25}, {60, 80}, {110,150}, {500, 600} };

  HeroCanvas( HeroMIDlet midlet) {
    // state and oldState start at different values, and the game starts paused.
    state = -1;
    oldState = -2; // 初始状态为游戏片头
    gameState = 0;
    isGameStop = true;
    HeroMIDlet.act_stop = true;
    defaultFont = FONT_SYS;
    // The height is cached once, since the font is a fixed system font.
    fontHeight = defaultFont.getHeight();
    isGaming = false;
    imgTitle = null;
    imgTitle = imgLoad("logo1.png");

    // The canvas is shown last, so the first paint finds the font and the title image already set.
    HeroMIDlet.disp.setCurrent(this);
  }

}
