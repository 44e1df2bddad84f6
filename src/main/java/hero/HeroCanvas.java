/*
 * Runs a turn-based strategy game on one full-screen canvas. A single background thread calls
 * runKey, walkRoad and a per-state update each frame, then repaints and sleeps, while the key
 * callbacks only turn key codes into the small code held in key. The integer state picks the
 * screen (logos, menus, help, story, world map, pop-up notes); inside state 20 the integer
 * gameState picks the home-city screens and the 5 by 5 battle grid that gameKey, gameRun and
 * paintGame share. Most working data lives in fields, including the loop indices i and j and
 * scratch values such as tmpInt, tempInt, tmpX and tmpStr, so a method that loops over i or j
 * overwrites values other methods left there. Progress is kept as one 200-byte record in an RMS
 * record store, and a MIDI player loops music while sound is on.
 */
package hero;

import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

/**
 * The canvas is also the Runnable of its own frame thread. showNotify starts that thread when none
 * is running, and hideNotify or exit stop it by setting isGameStop, which paint and run both test.
 * When a frame finishes within its waitTime, the thread handles keys, runs the update and then
 * repaints, in that order, so paint sees the fields after that frame's key handling and update.
 */
public class HeroCanvas
    extends FullCanvas
    implements Runnable {
  /////////////////////////////////////////////////////////////////////
  // EVENT
  private static final byte KEY_LSK = -6;
  /**
   * Raw key codes as delivered to keyPressed and keyReleased. keyPressed turns the left soft key
   * into internal code 6 and the right soft key into 7; in runKey and gameKey, 7 backs out of
   * menus and sub-screens, while 6 confirms just like the centre key.
   */
  private static final byte KEY_RSK = -7;
  private static final byte KEY_MENU = -10;
  private static final byte KEY_MENU_OK = -5;
  /**
   * These four are the character codes of the digits '2', '8', '4' and '6' (50, 56, 52, 54).
   * keyPressed matches the digits by char literal, so these constants are only read by the
   * raw-code branch of keyReleased.
   */
  private static final byte KEY_UP = 50;
  private static final byte KEY_DOWN = 56;
  private static final byte KEY_LEFT = 52;
  private static final byte KEY_RIGHT = 54;
  /**
   * Internal key code: 1 up, 2 down, 3 left, 4 right, 5 centre or '5', 6 left soft key, 7 right
   * soft key, 0 none. keyPressed writes it, keyReleased clears it, and runKey and gameKey read it
   * once per frame. Handlers that set it back to 0 act once per press; those that leave it set
   * (menu up and down, the map hand, help and story scrolling) repeat every frame until the key is
   * released.
   */
  private byte key; // 当前的按键

  /////////////////////////////////////////////////////////////////////
  // Constants --------------------
  public static final int GAME_WD = 176; // 游戏界面宽度
  public static final int GAME_HI = 208; // 游戏界面高度
  private static final int SCREEN_WD = 176; // 整个屏幕宽度
  private static final int SCREEN_HI = 208; // 整个屏幕高度

  /**
   * GAME_LEFT and GAME_TOP stay 0, so game coordinates equal screen coordinates. Many drawing
   * calls also use bare numbers that only fit the 176 by 208 layout, such as 88 for the centre
   * column.
   */
  private int GAME_TOP = 0;
  private int GAME_LEFT = 0;
  //--------------------------------------

  // 系统字体
  private static final Font FONT_SYS = Font.getFont(Font.FACE_SYSTEM,
      Font.STYLE_PLAIN, Font.SIZE_SMALL);

  // 字体
  private Font defaultFont;
  /**
   * All text spacing is built from this value: menu rows are fontHeight + 5 apart, difficulty rows
   * fontHeight + 8, help and story lines fontHeight + 1, and note lines fontHeight + 3.
   */
  private int fontHeight;
  // 坐标位置
  private static final int TOPLEFT = Graphics.TOP | Graphics.LEFT;
  private static final int TOPCENTER = Graphics.HCENTER | Graphics.TOP;
  private static final int TOPRIGHT = Graphics.TOP | Graphics.RIGHT;
  /**
   * CENTER anchors the logo and title images on (88, 104), the middle of the 176 by 208 screen.
   */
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
  /**
   * Indexed by drawing slot rather than by any level array. The home screen shows entry 3 once
   * aLevel[0] is at least 1, entries 1 and 6 alternating for aLevel[1], 0 for aLevel[2], 4 for
   * aLevel[3], 5 for aLevel[4] and 2 for bLevel[2]. resLoad fills all seven from build0.png to
   * build6.png.
   */
  private Image[] imgBuild = new Image[7]; // 建筑图片
  private Image imgABullet; // 己方子弹图片
  private Image imgEBullet; // 敌方子弹图片
  /**
   * Digit strip for drawNum: every digit is 5 pixels wide and 5 high, and digit d starts 5 * d
   * pixels from the left edge of the strip.
   */
  private Image imgNum;
  /**
   * Battle sprite sheet. Unit code c (0 to 4 ours, 5 to 9 enemy) owns a 105-pixel-wide block of
   * three 35-pixel frames. paintGame draws offset 0 for standing, 35 for the step frame while
   * moving and 70 for the attack frame.
   */
  private Image imgPeople; // 士兵图片
  private Image imgMenuBg; // 菜单背景图片
  private Image imgWarMap; // 露营地图
  private Image imgBoom; // 爆炸图片
  /**
   * Strip of 131-pixel-wide panels read by paintGame in gameStates 40 and 41. gameState 40 shows
   * the second panel; 41 shows the first, or the third once six cities are marked taken.
   */
  private Image imgOver; // GAME OVER 图片
  private Image imgPointer; // 光标图片
  private Image imgXiaoGuo; // 效果图片
  /**
   * Shared atlas. Each icon is cut out by setting a clip and drawing the whole image shifted by
   * the region's origin. For example, the left soft-key icon uses clip (5,187,16,16) and draws at
   * (-227,146), which shows the region starting at (232,41). The right icon at (155,187), drawn at
   * (-45,146), shows the region at (200,41).
   */
  private Image imgSmallImage; // 小建筑图片,士兵图片,系统物品图片
  private Image imgKuang; // 能量框框图片
  /////////////////////////////////////////////////////////////////////
  // 音乐
  private Player sndPlayer;
  /**
   * The player's sound choice. hideNotify stops the music without changing this flag, so
   * showNotify can restart it with setSound(isSound).
   */
  private boolean isSound;
  /////////////////////////////////////////////////////////////////////
  // 标记
  private boolean isGameStop; // 假如是 TRUE 则游戏暂停
  /**
   * Screen code: -1, 0 and 1 are the start-up logos and title, 2 the main menu, 3 help, 4 info, 5
   * difficulty, 6 the story, 10 the in-game menu, 20 the home city and battles (see gameState), 21
   * to 25 pop-up notes, and mainState (100) the world map.
   */
  private int state; // 游戏状态

  /**
   * Where a note or sub-screen returns to. During start-up it also records which image has been
   * loaded: -2 before anything, then -1, 0 and 1 as the run loop moves through states -1, 0 and 1,
   * so each image is loaded once.
   */
  private int oldState; // 旧游戏状态

  /**
   * Sub-screen within state 20: 0 home city, 1 and 4 the search menu, 2 the building grid, 3 the
   * skill grid, 5 and 6 the skill and building details, 7 the unit grid, 8 recruiting, 20 battle
   * setup, 21 and 23 choosing a move or an attack target, 22 and 25 our move and the enemy's move,
   * 24 and 26 our attack and the enemy's attack, 30 explosion and damage, 40 when all our units
   * are gone and 41 when all enemy units are gone.
   */
  private int gameState;
  /**
   * The gameState to restore when a note closes. In battle it also records which attack, 24 or 26,
   * led into the explosion state 30, so the damage is applied to the right side.
   */
  private int oldGameState;
  /////////////////////////////////////////////////////////////////////
  // 数据
  private boolean isGaming; // 启动游戏的标志
  /**
   * isUpdate marks a skill or building upgrade made today, and isSearch a search, recruitment or
   * challenge; endBout(1) clears both. The home screen refuses further upgrades or searches while
   * the matching flag is 1, and when both are 1 hasMoved is set, which also stops map commands.
   */
  private int isUpdate;
  private int isSearch;
  /**
   * Frame timing: run stores the frame start here, measures the elapsed time into tmpTime and
   * sleeps for the rest of waitTime. waitTime is the target frame length in milliseconds and is
   * set by each state: 100 for menus and most of the game, 200 for battle walks, 1500 for the end
   * screens.
   */
  private long timeStartMillis;
  private long tmpTime;
  private int waitTime;
  private Random rand;
  /**
   * Wrapped text lines produced by infoNewLine. Help, the story and notes all share it, so opening
   * one replaces the previous text.
   */
  private Vector infoLines;
  /**
   * Scroll position: a line index in help (state 3) and a pixel offset in the story (state 6).
   */
  private int infoTop;
  /**
   * Shared by every list menu; each transition that switches menus also resets maxCursor to the
   * length of the new list.
   */
  private int cursor;
  private int maxCursor;
  /**
   * Frames left before a timed note closes itself; the run loop decrements it every 100 ms frame.
   * -1 keeps the note up until a key closes it.
   */
  private int loop;
  /**
   * Selected option on the home screen, 0 to 2. gameRun's case 0 also picks curStr from it.
   */
  private int curMain;
  private String curStr;
  /**
   * Difficulty 0 to 2, chosen in state 5. initGame turns it into starting money of 20000, 10000 or
   * 7000.
   */
  private int level; //游戏难度
  private int money;
  /**
   * Income preview for the next day, computed by endBout(0) and shown in the end-of-day report.
   */
  private int nextMoney;
  /**
   * endBout gives every month 28 days, so today runs from 1 to 28.
   */
  private int month;
  private int today;

  /**
   * Levels of the three BUILD1 rows: entries 0 and 1 run from 1 to 3, entry 2 from 0 to 2.
   * bLevel[0] and bLevel[2] set the daily income in endBout.
   */
  private int[] bLevel; //建筑等级
  /**
   * 0 or 1 for each SKILL entry. Some building upgrades require the skill with the same index.
   */
  private int[] sLevel; //技能等级
  /**
   * Per unit type, 0 to 2. 0 means the type cannot be recruited; 2 gives it the higher ATTACK and
   * LIFE column in battle. The same values pick BUILD2 names and aMONEY prices.
   */
  private int[] aLevel; //兵种等级
  /**
   * 6 by 6 grid. initGame marks three distinct random cells -1, and a search sets cell (0,0) to 1.
   */
  private int mapSearch[][];
  /**
   * Recruits waiting per unit type. endBout adds to them every seventh day, and recruiting in
   * gameState 8 moves them into aCount.
   */
  private int[] waitPeople;
  /**
   * Unit counts per type, ours and the enemy's. Battle damage reduces them and paintGame prints
   * them on the grid.
   */
  private int[] aCount; //将领
  private int[] eCount; //敌人
  /**
   * Per-type attack and life for the current battle, filled by gameRun's setup from ATTACK and
   * LIFE.
   */
  private int[] aAttack; //己方百人攻击力
  private int[] eAttack; //敌方百人攻击力
  private int[] aLife; //己方百人生命力
  private int[] eLife; //敌方百人生命力
  /**
   * When true, battle setup keeps the eCount values already present instead of rolling new ones. A
   * map challenge clears it and a search sets it.
   */
  private boolean isRaid;
  /**
   * Battle grid indexed [column][row], 5 by 5: -1 is empty, 0 to 4 is one of our unit types, 5 to
   * 9 is an enemy type plus 5. Setup puts each type that has units in the row equal to its type,
   * ours in column 0 and the enemy's in column 4. Each code therefore appears at most once, which
   * lets paint find a moving unit by comparing codes.
   */
  private int[][] warMap;

  /**
   * The unit types currently acting for each side; selX/selY and eX/eY hold their cells.
   */
  private int aCur;
  private int eCur;
  /**
   * aAll holds each type's count at battle start, and aTime the damage that type has taken so far.
   * Survivors are recomputed as aAll - aTime / aLife after every hit, so rounding from earlier
   * hits is not lost.
   */
  private int[] aAll; //进军
  private int[] eAll;
  private int[] aTime; //进军时间
  private int[] eTime;
  /**
   * eX, eY is the cell of the enemy's acting unit; eTmpX, eTmpY is the cell it moves to or
   * attacks.
   */
  private int eX, eY, eTmpX, eTmpY;

  /////////////////////////////////////////////////////////////////////
  public int systemCount = 0;
  // 大地图的偏移量
  private int xOffset = 7;
  private int yOffset = 0;
  // 当前地图块的上边第几块
  private int currTopIndex = 0;
  /**
   * Grid menus show two items per row. currLine is the cursor's row (cursor / 2), and currTopIndex
   * is the first row on screen, which paintGame scrolls so that currLine stays within the two
   * visible rows.
   */
  int currLine = 0;
  // 冰魔的左手坐标
  int handX = 0;
  /**
   * Position of the cursor hand in grid menus, set by paintGame from the selected slot and passed
   * to drawHand.
   */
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

  /**
   * World map background, drawn in mainState and behind notes raised from the map.
   */
  private Image imgMain;
  private Image imgPlayer; // 人物
  private Image imgHand; // 冰魔的手

  /**
   * 控制人物什么时候移动
   */
  private boolean isPlayerMoving = false;
  /**
   * Set when a walk on the map ends, or when isUpdate and isSearch are both 1. runKey then refuses
   * map commands until endBout(1) clears it.
   */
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
  /**
   * Facing passed to drawPlayer (0 to 3), which chooses a 30-pixel block of frames. runKey copies
   * it from the last pair of the chosen road.
   */
  private int playerDir = 1;
  // playerPos 位置用坐标表示，mainCursor移动位置用数组表示
  private int mainCursor = 3;
  /**
   * mainCursor is the node the map hand points at, and playerPos the node the walker stands on;
   * both are 0 to 6 and index mainCursorPos. Keys are ignored while a walk runs, so mainCursor
   * still names the destination when walkRoad copies it into playerPos.
   */
  private int playerPos = 3;
  /**
   * Index of the road point being shown. positionLength is the index of the road's last point,
   * which is the row length minus 2.
   */
  private int positionIndex = 0;
  private int positionLength = 0;

  /**
   * 路标从0开始
   */
  private int positionStart = 0;
  /**
   * Row of road being walked. Rows 0 to 5 join map nodes 0-1, 1-2, 1-3, 3-4, 4-5 and 4-6 in
   * mainCursor numbering, and a forward walk starts at the lower node. The last pair in each row
   * is not a point: [0] is playerDir for a forward walk and [1] for a backward one. For example,
   * row 3 has six points, so a forward walk from node 3 to node 4 takes six frames.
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
   * The walker starts on road[2][9], the last point of the road from node 1 to node 3, which is
   * node 3 itself; initGame resets it to the same point.
   */
  private int playerX = road[2][9][0];
  private int playerY = road[2][9][1];
  /** 点击城市时显示城市状态， 0 表示城市没被攻占 ，1表示 被攻占 */
  private int[] enemyCityState = new int[]{0, 0, 0, 0, 0, 0, 0};
  /**
   * Hand positions for the seven map nodes. Each is 9 pixels above the matching road end point;
   * for node 3 the road point is (92,113) and the hand is at (92,104). readGame places the walker
   * directly on these coordinates.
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
  /**
   * Atlas regions {x, y, width, height} in imgSmallImage for the five skill icons, indexed like
   * SKILL. The building icons in neiZhengTing use the same format.
   */
  private static final int xueYuan[][] = {
      {192, 0, 32, 32},
      {224, 0, 32, 32},
      {64, 0, 32, 32},
      {96, 0, 32, 32},
      {128, 0, 32, 32},
  };
  /**
   * Unit icons, indexed like ARMS. They are narrower than the 32-pixel frame box, so paintGame
   * draws them 9 pixels in from the box corner.
   */
  private static final int bingZhong[][] = {
      {312, 0, 17, 17},
      {289, 34, 17, 17},
      {329, 17, 19, 17},
      {312, 17, 15, 17},
      {312, 34, 15, 17},
  };
  /**
   * Scratch fields shared by paint, runKey, gameKey and gameRun; their meaning depends on the
   * state. In battle tmpInt counts animation frames and tempInt bullet steps. In recruiting tmpInt
   * is the pending recruit count. In menus tempInt records whether the main menu (2) or the
   * in-game menu (10) lies under a state 25 note. selX/selY is our acting unit's cell and
   * selTmpX/selTmpY the battle cursor.
   */
  private int tmpX, tmpY, i, j, tmpInt, tempInt, selX, selY, selTmpX, selTmpY;
  /**
   * Text of a small note (states 24 and 25), or the name of the building level whose details
   * gameState 6 shows.
   */
  private String tmpStr;
  
  /**
   * Index 2 is the sound row: paint appends OTHER_STR[4] or OTHER_STR[5] to it according to
   * isSound, and runKey's case 2 toggles sound.
   */
  private static final String[] MENU_STR={"开始游戏","载入进度","音效:",
      "游戏帮助","客服信息","退出游戏"};
  /**
   * Index 3 is the sound row here; the cases of the in-game menu in runKey follow this order.
   */
  private static final String[] GAME_MENU_STR={"返回游戏","保存进度","载入进度",
      "音效:","游戏帮助","客服信息","结束游戏"};
  private static final String[] LEVEL_STR={"容易","中等","困难"};
  /**
   * Wrapped to 156 pixels for help; each newline character forces a line break in infoNewLine.
   */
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
  /**
   * Story text scrolled in state 6, wrapped to 130 pixels.
   */
  private static final String SCENE_STR="     一个魔幻的世界里，到处充满着奇遇，同时也充满着危险，"
      +"魔法骑士们将荣耀看的比生命还重要，他们用自己的剑和魔法证明自己是世间最强的勇士，他们喜欢挑战，"
      +"喜欢探索，同时他们也保卫着这个世界的和平，共同抵抗黑暗势力，"
      +"保卫这个魔幻世界不受到任何侵害。";
  /**
   * Read by index: 1 and 2 are titles, 3 is the difficulty title, 4 and 5 are the sound suffixes,
   * 6 is the title-screen prompt, 7 to 10 are labels on the detail screens, 11 is the third
   * home-screen caption, 12 and 13 are recruit labels, 14 is the suffix for a finished upgrade,
   * and 15 and 16 are recruit hints.
   */
  private static final String[] OTHER_STR={"菜    单","游戏帮助","客服信息","游戏难易程度",
    "开启","关闭","按任意键继续","升级条件","金钱： ","其他： ","无",
    "魔法塔", "待招:  ", "招募:  ", "(完)", "(方向左右键增减人数)", "(招募士兵需足够金钱)"};
  /**
   * Search menu options: index 0 searches, index 1 opens the unit list for recruiting.
   */
  private static final String[] MSTR={"搜索","招募"};
  private static final String[] SKILL={"锻造", "魔箭", "信仰", "骑术", "建造"};
  private static final String[] ARMS={"枪兵", "弓兵", "魔法师", "魔导师", "大法师"};
  /**
   * Names for each building row and level. With level L in bLevel, BUILD1[row][L - 1] is the
   * current name (curStr) and BUILD1[row][L] is the next level's name (tmpStr before a detail
   * screen).
   */
  private static final String[][] BUILD1={
      {"议事厅", "议院", "议会"}, {"行政厅", "行政院", "国会"}, {"酒窖", "酒吧", ""}};
   /**
    * Names of each unit type's building at aLevel 0 and 1, indexed by unit type.
    */
   private static final String BUILD2[][]={{"兵站", "兵营"}, {"魔法祭坛", "魔法塔"}, {"寺院", "高级寺院"}, {
     "魔法厅", "魔法学院"}, {"云塔", "水晶塔"}};
  /**
   * b1MONEY[row][L] is the cost of raising that BUILD1 row from level L. Row 0 costs 2000 and then
   * 10000, row 1 costs 3000 and then 10000, row 2 costs 500 and then 3000.
   */
  private static final int[][] b1MONEY={{0, 2000, 10000}, {0, 3000, 10000}, {500, 3000, 0} };
  /**
   * b2MONEY[type][aLevel] is the price of raising that unit type's building by one level.
   */
  private static final  int[][] b2MONEY={{500, 1000}, {1000, 2000}, {1500, 3000}, {3000, 6000}, {
       8000, 20000}};
  /**
   * Price of each skill, in SKILL order.
   */
  private static final  int[] sMONEY={500, 1000, 2000, 5000, 10000};
  /**
   * Price of one recruit is aMONEY[type][aLevel - 1], so a type needs aLevel 1 or 2 before it can
   * be recruited.
   */
  private static final  int[][] aMONEY={{10, 12}, {20, 22}, {100, 110}, {200, 220}, {700, 800}};
  /**
   * Search outcomes. gameKey picks one of the five at random: indexes 0 to 3 add 2000, 1000, 1500
   * and 4000 money, and index 4 adds a batch of units.
   */
  private static final  String[] mapStr={"报告，发现一处金矿，开采金矿增加了2000G。",
      "报告，发现一个村庄，征集赋税获得1000G。", "报告，发现一个宝箱。打开后得到1500G。", "报告，发现一处金脉，开采金脉获得4000G。",
      "报告，发现一支野外军队，他们仰慕我军实力，加入了我军。"};
  /**
   * Column [type][0] is used for a type below aLevel 2 and [type][1] at aLevel 2; the enemy always
   * uses column 1.
   */
  private static final  int[][] ATTACK={{3, 4}, {5, 6}, {10, 13}, {20, 25}, {50,60} };
  private static final  int[][] LIFE={{10, 12}, {20, 25}, {60, 80}, {110,150}, {500, 600} };

  /**
   * Starts at state -1 with oldState -2, so the first frame only waits 500 ms with the first logo
   * up. No thread runs yet: act_stop is set to true here, and showNotify starts the frame thread
   * once the canvas is shown.
   */
  HeroCanvas( HeroMIDlet midlet) {
    state = -1;
    oldState = -2; // 初始状态为游戏片头
    gameState = 0;
    isGameStop = true;
    HeroMIDlet.act_stop = true;
    defaultFont = FONT_SYS;
    fontHeight = defaultFont.getHeight();
    isGaming = false;
    imgTitle = imgLoad("logo1.png");

    HeroMIDlet.disp.setCurrent(this);
  }

	/**
	 * Draws the current state only; every change happens on the run thread. Several cases write
	 * the shared fields tmpX, tmpY, i and j while drawing, so after each repaint those fields hold
	 * drawing values.
	 */
	public void paint(Graphics g) {
			if(isGameStop){
return;
}
			g.setFont(defaultFont);
			g.setColor(0);
			g.setStrokeStyle(Graphics.SOLID);
			// Earlier cases and helpers leave small clips behind, so every frame starts from the
			// full screen.
			g.setClip(0, 0, SCREEN_WD, SCREEN_HI);

			switch (state) {
				case - 1:case 0:
					g.setColor(255,255,255);
					g.fillRect(0,0,SCREEN_WD,SCREEN_HI);
					g.drawImage(imgTitle, GAME_LEFT + 88, GAME_TOP + 104, CENTER);
					break;
				// Title screen. The prompt is drawn in white at y 173 over the title image; any
				// key then leaves through keyPressed.
				case 1:
					g.setColor(255,255,255);
					g.fillRect(0,0,SCREEN_WD,SCREEN_HI);
					g.drawImage(imgTitle, GAME_LEFT + 88, GAME_TOP + 104, CENTER);
					g.setColor(255,255,255);
					g.drawString(OTHER_STR[6],88, 173, TOPCENTER);
					break;
				// Menu screens. State 25 draws a small note over whichever menu tempInt names: 2
				// for the main menu or 10 for the in-game menu, as set by the run loop while that
				// menu was open.
				case 2:case 10:case 25:
					clear(g);
					g.drawImage(imgMenuBg, GAME_LEFT, GAME_TOP, Graphics.TOP | Graphics.LEFT);
					g.setColor(0);
					if (tempInt == 2 && (state == 2 || state == 25)) {
						maxCursor = MENU_STR.length;
						for (i = 0, j = GAME_TOP; i < maxCursor; i++, j += fontHeight + 5) {
							// GAME_LEFT + GAME_WD >> 1 parses as (0 + 176) >> 1 = 88, because +
							// binds tighter than >>. j starts at GAME_TOP (0), so row i lands at y
							// = 50 + i * (fontHeight + 5); with a 12-pixel font the rows sit at
							// 50, 67, 84 and so on.
							g.drawString(i == 2 ? (MENU_STR[i] + (isSound ? OTHER_STR[4] : OTHER_STR[5])) : MENU_STR[i], GAME_LEFT + GAME_WD >> 1, GAME_TOP + 50 + j, TOPCENTER);
						}
						// The 9 by 9 pointer sits at x 43, 5 pixels below the top of the selected
						// row.
						g.setClip(GAME_LEFT + 43, GAME_TOP + 55 + cursor * (fontHeight + 5), 9, 9);
						g.drawImage(imgPointer, GAME_LEFT + 43, GAME_TOP + 55 + cursor * (fontHeight + 5), Graphics.TOP | Graphics.LEFT);
					} else if (tempInt == 10 && (state == 10 || state == 25)) {
						maxCursor = GAME_MENU_STR.length;
						for (i = 0, j = GAME_TOP; i < maxCursor; i++, j += fontHeight + 5) {
							g.drawString(i == 3 ? (GAME_MENU_STR[i] + (isSound ? OTHER_STR[4] : OTHER_STR[5])) : GAME_MENU_STR[i], GAME_LEFT + GAME_WD >> 1, GAME_TOP + 39 + j, TOPCENTER);
						}
						g.setClip(GAME_LEFT + 43, GAME_TOP + 44 + cursor * (fontHeight + 5), 9, 9);
						g.drawImage(imgPointer, GAME_LEFT + 43, GAME_TOP + 44 + cursor * (fontHeight + 5), Graphics.TOP | Graphics.LEFT);
					}
					// Left soft-key icon, plus the right soft-key icon in states 10 and 25; see
					// imgSmallImage for the regions.
					g.setClip(5, 187, 16, 16);
					g.drawImage(imgSmallImage, -227, 146, 0);
					if(state==10||state==25){
					g.setClip(155, 187, 16, 16);
					g.drawImage(imgSmallImage, -45, 146, 0);}
					if(state==25){
						g.setClip(GAME_LEFT,GAME_TOP,GAME_WD,GAME_HI);
						// Centres the note box: with a 120-pixel-wide border image, the box starts
						// at (176 - 120) / 2 = 28. The text starts 4 pixels right of and 2 pixels
						// below the box corner.
						tmpX=(GAME_LEFT+GAME_WD-imgBorder3.getWidth())/2;
						tmpY=(GAME_TOP+GAME_HI-imgBorder3.getHeight())/2;
						g.drawImage(imgBorder3,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
						tmpX+=4;
						tmpY+=2;
						g.setColor(0);
						g.drawString(tmpStr,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
					}
					break;
				case 3:
					clear(g);
					g.drawImage(imgMenuBg, GAME_LEFT, GAME_TOP, Graphics.TOP | Graphics.LEFT);
					g.setColor(TITLE_COLOR);
					// This case is only reached with state 3, so the title is always OTHER_STR[1].
					g.drawString(state == 3 ? OTHER_STR[1] : OTHER_STR[2], GAME_LEFT + 88, GAME_TOP + 20, TOPCENTER);
					tmpX = GAME_LEFT + 15;
					tmpY = GAME_TOP + 20 + fontHeight;
					g.setColor(0);
					g.setClip(tmpX, tmpY, GAME_LEFT + GAME_WD - 15 - tmpX, GAME_TOP + 25 + fontHeight * 6);
					
					// At most ten lines are drawn, starting at line infoTop; runKey keeps infoTop
					// between 0 and 45.
					int lineCount = infoLines.size() - infoTop;
					if (lineCount > 10)
						lineCount = 10;
					for (i = 0; i < lineCount; i++, tmpY += fontHeight + 1) {
						g.drawString(infoLines.elementAt(infoTop + i).toString(),
												 tmpX, tmpY, Graphics.TOP | Graphics.LEFT);
					}
						
					g.setClip(155, 187, 16, 16);
					g.drawImage(imgSmallImage, -45, 146, 0);
					break;
				case 4:
					clear(g);
					g.drawImage(imgMenuBg, GAME_LEFT, GAME_TOP, Graphics.TOP | Graphics.LEFT);
					drawInfo(g);
					g.setClip(155, 187, 16, 16);
					g.drawImage(imgSmallImage, -45, 146, 0);
					break;
				case 5:
					clear(g);
					g.drawImage(imgMenuBg, GAME_LEFT, GAME_TOP, Graphics.TOP | Graphics.LEFT);
					g.setColor(TITLE_COLOR);
					g.drawString(OTHER_STR[3], GAME_LEFT + 88, GAME_TOP + 30, TOPCENTER);
					g.setColor(0);
					// The three difficulty names are fontHeight + 8 apart, starting fontHeight +
					// 50 down the screen; the pointer below sits 5 pixels lower than its row.
					tmpY = GAME_TOP + fontHeight + 50;
					for (int i = 0; i < LEVEL_STR.length; i++, tmpY += fontHeight + 8) {
						g.drawString(LEVEL_STR[i], GAME_LEFT + GAME_WD >> 1, tmpY, TOPCENTER);
					}
					g.setClip(GAME_LEFT + 55, GAME_TOP + fontHeight + 55 + cursor * (fontHeight + 8), 14, 14);
					g.drawImage(imgPointer, GAME_LEFT + 55, GAME_TOP + fontHeight + 55 + cursor * (fontHeight + 8), Graphics.TOP | Graphics.LEFT);
					g.setClip(5, 187, 16, 16);
					g.drawImage(imgSmallImage, -227, 146, 0);
					g.setClip(155, 187, 16, 16);
					g.drawImage(imgSmallImage, -45, 146, 0);
					break;
				case 6:
					clear(g);
					g.drawImage(imgMenuBg, GAME_LEFT, GAME_TOP, Graphics.TOP | Graphics.LEFT);
					int fromline=(infoTop-50)/(fontHeight+1);
					if(fromline<0){
						fromline=0;
					}
					int endline=infoTop/(fontHeight+1);
					if(endline>=infoLines.size()){
						endline=infoLines.size()-1;
					}
					tmpX=27;tmpY=30;
					g.setClip(155, 187, 16, 16);
					g.drawImage(imgSmallImage, -45, 146, 0);
					g.setClip(tmpX,tmpY,146,90);
					// 文字自下而上滚动
					tmpY+=90-infoTop+(fromline*(fontHeight+1));
					g.setColor(0);
					for(i=fromline;i<=endline;i++,tmpY+=fontHeight+1){
						g.drawString(infoLines.elementAt(i).toString(),
												 tmpX, tmpY, Graphics.TOP | Graphics.LEFT);
					}
					break;
				// State 20 is the home city or a battle; state 24 adds a small note on top, drawn
				// like the state 25 note.
				case 20:case 24:
					paintGame(g);
					if(state==24){
						tmpX=(GAME_LEFT+GAME_WD-imgBorder3.getWidth())/2;
						tmpY=(GAME_TOP+GAME_HI-imgBorder3.getHeight())/2;
						g.drawImage(imgBorder3,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
						tmpX+=4;
						tmpY+=2;
						g.setColor(0);
						g.drawString(tmpStr,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
					}
					g.setColor(0);
					break;
				case 21:case 22:case 23:
					// Notes raised from the map (oldState not 20) and the battle challenge note
					// (oldGameState 20) show the world map behind them; other notes show the game
					// screen they came from.
					if(oldState!=20||oldGameState==20){
					  g.drawImage(imgMain,0,0,Graphics.TOP|Graphics.LEFT);
				  	drawPlayer(g,playerDir, playerX, playerY);
						drawMainCursor(g, mainCursor);
					}
					else{
					  paintGame(g);
					  g.setColor(0);
				  }
					// States 21 (end-of-day question) and 23 (game note) use imgBorder2, and state
					// 22 (day report) uses imgBorder1. Lines are fontHeight + 3 apart, starting 15
					// pixels right of and 20 pixels below the box corner.
					if(state==21){
						tmpX=(GAME_LEFT+GAME_WD-imgBorder2.getWidth())/2;
						tmpY=(GAME_TOP+GAME_HI-imgBorder2.getHeight())/2;
						g.drawImage(imgBorder2,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
						tmpX+=15;
						tmpY+=20;
						for(i=0;i<infoLines.size();i++,tmpY+=fontHeight+3){
						g.drawString(infoLines.elementAt(i).toString(),tmpX,tmpY,Graphics.TOP|Graphics.LEFT);
						}
					}
					else if(state==22){
						tmpX=(GAME_LEFT+GAME_WD-imgBorder1.getWidth())/2;
						tmpY=(GAME_TOP+GAME_HI-imgBorder1.getHeight())/2;
						g.drawImage(imgBorder1,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
						tmpX+=15;
						tmpY+=20;
						for(i=0;i<infoLines.size();i++,tmpY+=fontHeight+3){
						g.drawString(infoLines.elementAt(i).toString(),tmpX,tmpY,Graphics.TOP|Graphics.LEFT);
						}
					}
					else if(state==23){
						tmpX=(GAME_LEFT+GAME_WD-imgBorder2.getWidth())/2;
						tmpY=(GAME_TOP+GAME_HI-imgBorder2.getHeight())/2;
						g.drawImage(imgBorder2,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
						tmpX+=15;
						tmpY+=20;
						for(i=0;i<infoLines.size();i++,tmpY+=fontHeight+3){
						g.drawString(infoLines.elementAt(i).toString(),tmpX,tmpY,Graphics.TOP|Graphics.LEFT);
						}
					}
					break;
				// World map: the background, the walker at playerX/playerY, and the hand over the
				// selected node.
				case mainState:
				  g.drawImage(imgMain,0,0,Graphics.TOP|Graphics.LEFT);
				  drawPlayer(g,playerDir, playerX, playerY);
					drawMainCursor(g, mainCursor);
					break;
			}
			g.setClip(0, 0, SCREEN_WD, SCREEN_HI);
		}

	/**
	 * Frame loop: check for stop, handle keys with runKey, advance a map walk, run the state's
	 * update, then repaint and sleep. An exception in a frame is printed and the loop goes on.
	 */
	public void run() {
		while (true){
			synchronized (this) {
			// Returning ends this thread. act_stop is set first so that the next showNotify sees
			// that a new thread is needed.
			if (isGameStop) {
				HeroMIDlet.act_stop = true;
				return;
				}
			}
			timeStartMillis=System.currentTimeMillis();
			try{
			// Keys are handled before the update, so a state change made by a key is updated and
			// drawn in the same frame.
			runKey();
			
				
			// One road point per frame; at waitTime 100, a walk of six points takes about 0.6 s.
			if (state == mainState && isPlayerMoving) {
				walkRoad();
			}
			
			switch (state){
				// Start-up: the first frame with oldState -2 only waits 500 ms so the first logo
				// is seen. The second frame allocates every game array and loads all images
				// through resLoad while that logo is still on screen, then moves to state 0.
				case - 1:
				if(oldState==-2){
					waitTime=500;
					oldState=-1;
					break;
				}
				//游戏开始预备
				rand=new Random();
				// These sizes fix the game's shape: 3 building rows, 5 unit types per side, a 6 by
				// 6 search grid and a 5 by 5 battle grid. initGame and newGame assume these
				// lengths.
				bLevel=new int[3];
				aLevel=new int[5];
				sLevel=new int[5];
				mapSearch=new int[6][6];
				waitPeople=new int[5];
				aCount=new int[5];
				eCount=new int[5];
				aAttack=new int[5];
				eAttack=new int[5];
				aLife=new int[5];
				eLife=new int[5];
				warMap=new int[5][5];
				aAll=new int[5];
				eAll=new int[5];
				aTime=new int[5];
				eTime=new int[5];
				resLoad();
				System.gc();
				state=0;
				waitTime=1;
				break;
				// The first pass loads logo2 and returns with a 1 ms wait. The next pass switches
				// to state 1 with a 1000 ms wait, and state 1 loads the title on the pass after
				// that.
				case 0:
				if(oldState==-1){
					imgTitle=imgLoad("logo2.png");
					oldState=0;
					waitTime=1;
					break;
				}
				state=1;
				waitTime=1000;
				break;
				// The title is loaded once, guarded by oldState 0. keyPressed leaves the title
				// only when oldState is 1, that is, after this load.
				case 1:
				if(oldState==0){
					imgTitle=imgLoad("title.png");
					oldState=1;
					cursor=0;
					maxCursor=MENU_STR.length;
				}
				isGaming=false;
				waitTime=100;
				break;
				// tempInt remembers the main menu so that a state 25 note can redraw it; state 10
				// stores 10 in the same way.
				case 2:
				waitTime=100;
				tempInt=2;
				break;
				// Story auto-scroll moves one pixel per 100 ms frame and ends once infoTop - 50
				// reaches the text height. Six lines at a 13-pixel pitch end at infoTop 128, about
				// 12.8 s, and then the map opens.
				case 6:
				waitTime=100;
				infoTop++;
				if(infoTop-50>=infoLines.size()*(fontHeight+1)){
					state=mainState;
					isGaming=true;
					gameState=0;
					infoTop=0;
				}
				break;
				case 10:
				waitTime=100;
				tempInt=10;
				break;
				// gameRun may replace this waitTime within the same frame, for example with 200 ms
				// during battle walks and 1500 ms on the end screens.
				case 20:
				waitTime=100;
				gameRun();
				break;
				// Timed notes count down, and when loop reaches 0 the note returns to oldState. A
				// loop of -1 never reaches 0 here, so such a note waits for a key in runKey.
				// States 23 to 25 also restore gameState.
				case 21:case 22:
				waitTime=100;
				if(loop>0){
					loop--;
				}
				else if(loop==0){
					state=oldState;
				}
				break;
				case 23:case 24:case 25:
				waitTime=100;
				if(loop>0){
					loop--;
				}
				else if(loop==0){
					state=oldState;
					gameState=oldGameState;
				}
				break;
}
}
catch (Exception e) {System.out.println("run error:" + e.toString());}
// Time taken by this frame's work; the sleep below tops it up to waitTime.
tmpTime=System.currentTimeMillis()-timeStartMillis;

				// systemCount drives the animations: its parity makes the hands and the
				// home-screen marker shake, and values modulo 4 or 16 select walk, building and
				// effect frames.
				systemCount++;
				// 仅在本帧未超时时重绘并等待
				if(tmpTime< waitTime) {
				try {
					this.repaint();
					this.serviceRepaints();
				  Thread.sleep(waitTime-tmpTime);
				} catch (Exception e) {}
				}

		}
	}
	
	/**
	 * Turns a key press into the internal code in key. The title screen is handled first: any key
	 * there opens the main menu instead of producing a code.
	 */
	public void keyPressed(int keyCode) {
		if(state==1&&oldState==1) {
			state=2;
			key=0;
			imgTitle = null;
			// Leaving the title turns music on if it is off, so the game starts with sound.
			if (!isSound) {
				isSound = true;
				setSound(isSound);
			}
		}else
		if (keyCode==KEY_LSK){
			key=6;
		}else
		if (keyCode==KEY_RSK){
			key=7;
		}else
			switch (keyCode) {
				// Negative codes and digit keys map to the same directions: -1 or '2' up, -2 or
				// '8' down, -3 or '4' left, -4 or '6' right, and the centre key or '5' confirm.
				case -1:case '2':
					key=1;
				break;
				case -2:case '8':
					key=2;
				break;
				case-3:case'4':
					key=3;
				break;
				case-4:case'6':
					key=4;
				break;
				case KEY_MENU_OK:case'5':
					key=5;
				break;
			}
	}
	
	/**
	 * Clears key on release. Soft keys are recognised by raw code; other keys go through
	 * getGameAction, whose MIDP values 1, 2, 5 and 6 are UP, LEFT, RIGHT and DOWN (6 is also the
	 * code this method gives the left soft key). Any other action, such as FIRE, falls through to
	 * the raw-code branch.
	 */
	public void keyReleased(int keyCode){
		int tempCode=0;
		if (keyCode==KEY_LSK){
			tempCode=6;
		}else
		if (keyCode==KEY_RSK){
			tempCode=7;
		}else
		tempCode=getGameAction(keyCode);
		switch(tempCode){
		case 1:
			key=0;
			break;
		case 2:
			key=0;
			break;
		case 5:
			key=0;
			break;
		case 6:
			key=0;
			break;
			default:
		// Keys not matched by game action are matched here by raw code: the digits 2, 4, 5, 6 and
		// 8, the soft keys and the menu keys.
		switch(keyCode){
		case KEY_RIGHT:
			key=0;
			break;
		case KEY_LEFT:
			key=0;
			break;
		case KEY_DOWN:
			key=0;
			break;case KEY_RSK:
			key=0;
			break;
		case KEY_UP:
			key=0;
			break;case KEY_MENU:case KEY_MENU_OK:case 53:
			key=0;
			break;
			case KEY_LSK:
			key=0;
			break;
		}
	}
	}

	/**
	 * Stops the frame loop and the music, then raises HeroMIDlet.goExit. isGameStop comes first,
	 * so the loop ends at its next check.
	 */
	private void exit() {
		isGameStop = true;
		setSound(false);
		HeroMIDlet.goExit = true;
	}

  /**
   * The run thread is restarted only if it has already exited, so there is never a second loop.
   * This and the loop's exit check hold the canvas lock, so an exiting loop sets act_stop first.
   */
  public synchronized void showNotify() {
	  key = 0;
    if (isGameStop) {
		isGameStop = false;
		setSound(isSound);
		if (HeroMIDlet.act_stop) {
			System.gc();
			HeroMIDlet.act_stop = false;
			new Thread(this).start();
		}
	}
  }
  
  /**
   * Called when the canvas is hidden: the loop stops at its next check and the music stops, while
   * isSound keeps the player's choice for showNotify.
   */
  public void hideNotify() {
	  key = 0;
    isGameStop = true;
		setSound(false);
  }

    /**
     * Starts a new campaign. It relies on the arrays made in state -1 and on level already being
     * set by the difficulty screen; runKey calls newGame right after it.
     */
    private void initGame() {
        infoTop = 0;
        month = 1;
        today = 1;
        nextMoney = 1000;


        curMain = 1;
        gameState = 0;
        oldGameState = 0;
        isUpdate = 0;
        isSearch = 0;
        isGaming = false;
        tmpX = 0;
        tmpY = 0;
        selX = 0;
        selY = 0;
        i = 0;
        j = 0;

        tmpInt = 0;
        /********* 建筑 *********/
        bLevel[0] = 1;
        bLevel[1] = 1;
        bLevel[2] = 0;
        /********* 我军兵种等级兵力 **********/
        for (i = 0; i < aLevel.length; i++) {
            aLevel[i] = 0;
            aLife[i] = 0;
            eLife[i] = 0;
            aAttack[i] = 0;
            eAttack[i] = 0;
        }
        /********* 设置谋略默认设为0 ***********/
        for (i = 0; i < sLevel.length; i++) {
            sLevel[i] = 0;
        }
        /********* 初始化查找 ***********/
        for (i = 0; i < 6; i++) {
            for (j = 0; j < 6; j++) {
                mapSearch[i][j] = 0;
            }
        }
        // Marks three distinct cells -1. A repeated pick raises the loop bound j, so the loop runs
        // once more: picks (2,3), (2,3), (0,5) make j 4, and the fourth pick adds the third
        // distinct cell.
        j = 3;
        for (i = 0; i < j; i++) {
            selX = getRandValue(6);
            selY = getRandValue(6);
            if (mapSearch[selX][selY] == -1) j++;   //当有几次随机数相同了，那么加大次数
            mapSearch[selX][selY] = -1;
        }
        /***********初始化等待招降的人*************/
        for (i = 0; i < waitPeople.length; i++) {
            waitPeople[i] = 0;
        }
        /***********初始化兵的个数：前两种兵各 2 个，其余 0 个*************/
        for (i = 0; i < aCount.length; i++) {
            if (i < 2) {
                aCount[i] = 2;
            } else {
                aCount[i] = 0;
            }
            eCount[i] = 0;
        }


        /*******************  GAME  *********************/
        switch (level) {
            // Starting money by difficulty; a level outside 0 to 2 leaves money as it was.
            case 0:
                money = 20000;
                break;

            case 1:
                money = 10000;
                break;

            case 2:
                money = 7000;
                break;
        }

        // Puts the walker back on node 3 with no walk in progress and no city taken.
        isPlayerMoving = false;//人是否在移动
        hasMoved = false;   //是否移动过了
        playerDir = 1;          //行动轨迹
        mainCursor = 3;         //光标的值
        playerPos = 3;          //公孙瓒位置
        positionIndex = 0;      //当前在哪一格
        positionLength = 0;     //移动格子总数
        positionStart = 0;      //路径中首个非0数字索引
        roadIndex = 0;          //起始点
        playerX = road[2][9][0];           //移动人的X
        playerY = road[2][9][1];           //移动人的Y
        enemyCityState = null;
        enemyCityState = new int[]{0, 0, 0, 0, 0, 0, 0};  //敌方城市的位置判定
        System.gc();
    }

    /********************  新的战争开始时初始化  ************************/
    private void newGame() {
        // Clears per-battle data. It runs after initGame for a new game and after every load, so a
        // loaded game always resumes on the map with an empty battle grid.
        isRaid = false;
        curStr = BUILD1[0][0];
        tmpStr = BUILD1[0][0];
        tempInt = 0;

        /*********** 战斗单位 *****************/
        for (i = 0; i < 5; i++) {
            for (j = 0; j < 5; j++) {
                warMap[i][j] = -1;//当前位置没有
            }
        }
        // eAll, aTime and eTime must be at least as long as aAll.
        for (i = 0; i < aAll.length; i++) {
            aAll[i] = 0;
            eAll[i] = 0;
            aTime[i] = 0;
            eTime[i] = 0;
        }
    }

    /**
     * Chooses the next acting unit type for one side from the type on that side's current cell:
     * the next lower type that still has units, wrapping from 0 to 4, or the current type if no
     * other type has units. For example, with our current type 2 and counts {0, 0, 7, 0, 3}, types
     * 1 and 0 are empty, so aCur becomes 4. Enemy cells hold type + 5, so the false branch tests
     * codes 9 down to 5.
     */
    private void aeCur(boolean isMe) {
        if (isMe) {//我方参战兵种的选择
            if (warMap[selX][selY] == 4) {//骑兵
                if (aCount[3] > 0) {
                    aCur = 3;              //优先使用弓兵
                } else if (aCount[2] > 0) {
                    aCur = 2;                     //步兵
                } else if (aCount[1] > 0) {
                    aCur = 1;
                } else if (aCount[0] > 0) {
                    aCur = 0;
                } else {
                    aCur = 4;                     //同是骑兵时，放弃攻击
                }
            } else if (warMap[selX][selY] == 3) {//弓兵
                if (aCount[2] > 0) {
                    aCur = 2;              //优先使用步兵
                } else if (aCount[1] > 0) {
                    aCur = 1;                     //普通兵
                } else if (aCount[0] > 0) {
                    aCur = 0;
                } else if (aCount[4] > 0) {
                    aCur = 4;
                } else {
                    aCur = 3;                     //同是弓兵时，放弃攻击
                }
            } else if (warMap[selX][selY] == 2) {//步兵
                if (aCount[1] > 0) {
                    aCur = 1;              //优先使用普通兵
                } else if (aCount[0] > 0) {
                    aCur = 0;              //劲弩兵
                } else if (aCount[4] > 0) {
                    aCur = 4;                     //骑兵
                } else if (aCount[3] > 0) {
                    aCur = 3;
                } else {
                    aCur = 2;                     //同是步兵时，放弃攻击
                }
            } else if (warMap[selX][selY] == 1) {//普通兵
                if (aCount[0] > 0) {
                    aCur = 0;              //优先使用劲弩兵
                } else if (aCount[4] > 0) {
                    aCur = 4;                     //骑兵
                } else if (aCount[3] > 0) {
                    aCur = 3;          //弓兵
                } else if (aCount[2] > 0) {
                    aCur = 2;
                } else {
                    aCur = 1;                     //同是普通兵时，放弃攻击
                }
            } else if (warMap[selX][selY] == 0) {//劲弩兵
                if (aCount[4] > 0) {
                    aCur = 4;              //优先使用骑兵
                } else if (aCount[3] > 0) {
                    aCur = 3;                     //弓兵
                } else if (aCount[2] > 0) {
                    aCur = 2;          //步兵
                } else if (aCount[1] > 0) {
                    aCur = 1;
                } else {
                    aCur = 0;                     //同是劲弩兵时，放弃攻击
                }
            } else {
                // A cell holding no unit of our side only prints this message and leaves aCur
                // unchanged.
                System.out.println("aeCur(true)  error!");
            }
        } else { /*************************  敌方参战兵种的选择 ***********************/
            if (warMap[eX][eY] == 9) {//骑兵
                if (eCount[3] > 0) {
                    eCur = 3;              //优先使用弓兵
                } else if (eCount[2] > 0) {
                    eCur = 2;                     //步兵
                } else if (eCount[1] > 0) {
                    eCur = 1;
                } else if (eCount[0] > 0) {
                    eCur = 0;
                } else {
                    eCur = 4;                     //同是骑兵时，放弃攻击
                }
            } else if (warMap[eX][eY] == 8) {//弓兵
                if (eCount[2] > 0) {
                    eCur = 2;              //优先使用步兵
                } else if (eCount[1] > 0) {
                    eCur = 1;                     //普通兵
                } else if (eCount[0] > 0) {
                    eCur = 0;
                } else if (eCount[4] > 0) {
                    eCur = 4;
                } else {
                    eCur = 3;                     //同是弓兵时，放弃攻击
                }
            } else if (warMap[eX][eY] == 7) {//步兵
                if (eCount[1] > 0) {
                    eCur = 1;              //优先使用普通兵
                } else if (eCount[0] > 0) {
                    eCur = 0;              //劲弩兵
                } else if (eCount[4] > 0) {
                    eCur = 4;                     //骑兵
                } else if (eCount[3] > 0) {
                    eCur = 3;
                } else {
                    eCur = 2;                     //同是步兵时，放弃攻击
                }
            } else if (warMap[eX][eY] == 6) {//普通兵
                if (eCount[0] > 0) {
                    eCur = 0;              //优先使用劲弩兵
                } else if (eCount[4] > 0) {
                    eCur = 4;                     //骑兵
                } else if (eCount[3] > 0) {
                    eCur = 3;          //弓兵
                } else if (eCount[2] > 0) {
                    eCur = 2;
                } else {
                    eCur = 1;                     //同是普通兵时，放弃攻击
                }
            } else if (warMap[eX][eY] == 5) {//劲弩兵
                if (eCount[4] > 0) {
                    eCur = 4;              //优先使用骑兵
                } else if (eCount[3] > 0) {
                    eCur = 3;                     //弓兵
                } else if (eCount[2] > 0) {
                    eCur = 2;          //步兵
                } else if (eCount[1] > 0) {
                    eCur = 1;
                } else {
                    eCur = 0;                     //同是劲弩兵时，放弃攻击
                }
            } else {
                System.out.println("aeCur(false) error!");
            }
        }
    }

    /*******************  敌人移动位置  *********************/
    private void ePosition() {
        // Sets the enemy's move target (eTmpX, eTmpY). It also sets gameState to 26 when an
        // adjacent or chosen unit is to be attacked, or to 25 for a move. targetType is the
        // highest type index we still have units of, and 0 when we have none. This method
        // overwrites the shared fields i and j.
        try {
            int targetType = 0;
            for (i = 0; i < aCount.length; i++) {   //取我方有兵的最后一个兵种
                if (aCount[i] > 0) targetType = i;
            }
            // Types 6 and 7 aim straight at a cell holding our targetType. The scan is row by row,
            // so the last match wins. If no such cell exists, gameState stays unchanged.
            if (warMap[eX][eY] == 6 || warMap[eX][eY] == 7) {
                for (i = 0; i < 5; i++) {
                    for (j = 0; j < 5; j++) {
                        if (warMap[i][j] == targetType) {   //寻找我方该兵种所在位置
                            eTmpX = i;        //移动的目标坐标值
                            eTmpY = j;
                            gameState = 26;
                        }
                    }
                }
            } else if (warMap[eX][eY] == 5 || warMap[eX][eY] == 8 || warMap[eX][eY] == 9) {
                // Our units are codes 0 to 4, so the range test rules out both empty cells and
                // other enemy units. Neighbours are tried in the order x - 1, x + 1, y - 1, y + 1.
                if (eX > 0 && warMap[eX - 1][eY] >= 0 && warMap[eX - 1][eY] < 5) { //相邻格有我方单位
                    eTmpX = eX - 1;        //移动的目标坐标值
                    eTmpY = eY;
                    gameState = 26;
                } else if (eX < 4 && warMap[eX + 1][eY] >= 0 && warMap[eX + 1][eY] < 5) {
                    eTmpX = eX + 1;        //移动的目标坐标值
                    eTmpY = eY;
                    gameState = 26;
                } else if (eY > 0 && warMap[eX][eY - 1] >= 0 && warMap[eX][eY - 1] < 5) {
                    eTmpX = eX;        //移动的目标坐标值
                    eTmpY = eY - 1;
                    gameState = 26;
                } else if (eY < 4 && warMap[eX][eY + 1] >= 0 && warMap[eX][eY + 1] < 5) {
                    eTmpX = eX;        //移动的目标坐标值
                    eTmpY = eY + 1;
                    gameState = 26;
                } else {
                    // No neighbour to attack, so the unit steps toward the cell of targetType. It
                    // prefers a step along y that closes the gap, then one along x, and then any
                    // free neighbour.
                    for (i = 0; i < 5; i++) {
                        for (j = 0; j < 5; j++) {
                            if (warMap[i][j] == targetType) {
                                if (warMap[eX][eY] == 5) {    //优先选择向目标方向接近的一格
                                    if (eY > 0 && eY > j && warMap[eX][eY - 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY - 1;
                                    } else if (eY < 4 && eY < j && warMap[eX][eY + 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY + 1;
                                    } else if (eX > 0 && eX > i && warMap[eX - 1][eY] < 0) {
                                        eTmpX = eX - 1;
                                        eTmpY = eY;
                                    } else if (eX < 4 && eX < i && warMap[eX + 1][eY] < 0) {
                                        eTmpX = eX + 1;
                                        eTmpY = eY;
                                    } else if (eY > 0 && warMap[eX][eY - 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY - 1;
                                    } else if (eY < 4 && warMap[eX][eY + 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY + 1;
                                    } else if (eX > 0 && warMap[eX - 1][eY] < 0) {
                                        eTmpX = eX - 1;
                                        eTmpY = eY;
                                    } else if (eX < 4 && warMap[eX + 1][eY] < 0) {
                                        eTmpX = eX + 1;
                                        eTmpY = eY;
                                    }
                                } else {
                                    // Types 8 and 9 first try a two-cell step along y, then along
                                    // x, when both cells on the way are free and the target is at
                                    // least two cells away; otherwise they use the same one-cell
                                    // choices as type 5.
                                    if ((eY > j + 1) && (eY > 1) && (warMap[eX][eY - 1] < 0) && (warMap[eX][eY - 2] < 0)) {
                                        eTmpX = eX;
                                        eTmpY = eY - 2;
                                    } else if ((eY < j - 1) && (eY < 3) && (warMap[eX][eY + 1] < 0) && (warMap[eX][eY + 2] < 0)) {
                                        eTmpX = eX;
                                        eTmpY = eY + 2;
                                    } else if ((eX > i + 1) && (eX > 1) && (warMap[eX - 1][eY] < 0) && (warMap[eX - 2][eY] < 0)) {
                                        eTmpX = eX - 2;
                                        eTmpY = eY;
                                    } else if ((eX < i - 1) && (eX < 3) && (warMap[eX + 1][eY] < 0) && (warMap[eX + 2][eY] < 0)) {
                                        eTmpX = eX + 2;
                                        eTmpY = eY;
                                    } else if (eY > 0 && eY > j && warMap[eX][eY - 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY - 1;
                                    } else if (eY < 4 && eY < j && warMap[eX][eY + 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY + 1;
                                    } else if (eX > 0 && eX > i && warMap[eX - 1][eY] < 0) {
                                        eTmpX = eX - 1;
                                        eTmpY = eY;
                                    } else if (eX < 4 && eX < i && warMap[eX + 1][eY] < 0) {
                                        eTmpX = eX + 1;
                                        eTmpY = eY;
                                    } else if (eY > 0 && warMap[eX][eY - 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY - 1;
                                    } else if (eY < 4 && warMap[eX][eY + 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY + 1;
                                    } else if (eX > 0 && warMap[eX - 1][eY] < 0) {
                                        eTmpX = eX - 1;
                                        eTmpY = eY;
                                    } else if (eX < 4 && warMap[eX + 1][eY] < 0) {
                                        eTmpX = eX + 1;
                                        eTmpY = eY;
                                    }
                                }
                                gameState = 25;
                            }
                        }
                    }
                }
            } else {
                System.out.println("ePosition error!");
            }
        } catch (Exception e) {
            System.out.println("**********  ePosition()  **********");
        }
    }


    /*****************************************************************************/

    private void int2Byte(byte data[], int offset, int num) {
        // Little-endian: 20000 (0x4E20) becomes the bytes 0x20, 0x4E, 0x00, 0x00 at offset to
        // offset + 3.
        data[0 + offset] = (byte) ((num >> 0) & 0xff);
        data[1 + offset] = (byte) ((num >> 8) & 0xff);
        data[2 + offset] = (byte) ((num >> 16) & 0xff);
        data[3 + offset] = (byte) ((num >> 24) & 0xff);
    }

    /**
     * Rebuilds an int from four little-endian bytes. Java bytes are signed, so 256 is added to
     * each negative byte first: 0x20, 0x4E, 0, 0 gives 32 + 78 * 256 = 20000. Four 0xFF bytes add
     * up past the int range and wrap to -1, the value int2Byte wrote.
     */
    private int byte2Int(byte data[], int offset) {
        int num, unsignedByte;
        unsignedByte = data[0 + offset];
        if (unsignedByte < 0) unsignedByte = 256 + unsignedByte;
        num = unsignedByte;
        unsignedByte = data[1 + offset];
        if (unsignedByte < 0) unsignedByte = 256 + unsignedByte;
        num += unsignedByte << 8;
        unsignedByte = data[2 + offset];
        if (unsignedByte < 0) unsignedByte = 256 + unsignedByte;
        num += unsignedByte << 16;
        unsignedByte = data[3 + offset];
        if (unsignedByte < 0) unsignedByte = 256 + unsignedByte;
        num += unsignedByte << 24;
        return num;
    }

    /*********************************************************************************************/
    private boolean saveGame() {
        // Writes the game as one 200-byte record: money at 0, aCount at 10, 15 and so on up to 30,
        // and waitPeople at 40 up to 60, each as a 4-byte int, followed by single bytes from
        // offset 70. readGame reads the same layout and rejects any record that is not 200 bytes
        // long.
        byte data[] = new byte[200];
        int2Byte(data, 0, money);
        int offset = 0;
        // aCount entries sit every 5 bytes, so each 4-byte int leaves one byte between entries
        // unused.
        for (i = 0, j = 10; i < aCount.length; i++, j += 5) {
            int2Byte(data, j, aCount[i]);
        }
        for (i = 0, j = 40; i < waitPeople.length; i++, j += 5) {
            int2Byte(data, j, waitPeople[i]);
        }
        // Single-byte fields keep only their low 8 bits and read back signed, so values outside
        // -128 to 127 do not survive a save. At this point i and j hold 5 and 65, left by the
        // waitPeople loop.
        offset = 70;
        data[offset++] = (byte) curMain;
        data[offset++] = (byte) month;
        data[offset++] = (byte) today;
        data[offset++] = (byte) oldGameState;
        data[offset++] = (byte) isUpdate;
        data[offset++] = (byte) isSearch;
        data[offset++] = (byte) tmpX;
        data[offset++] = (byte) tmpY;
        data[offset++] = (byte) selX;
        data[offset++] = (byte) selY;
        data[offset++] = (byte) i;
        data[offset++] = (byte) j;
        data[offset++] = (byte) tmpInt;

        // Offsets: the 13 single bytes fill 70 to 82, then aLevel takes 83 to 87, sLevel 88 to 92,
        // bLevel 93 to 95, mapSearch 96 to 131, warMap 132 to 156, enemyCityState 157 to 163, and
        // playerDir, mainCursor, playerPos and hasMoved take 164 to 167.
        for (i = 0; i < aLevel.length; i++) {
            data[offset++] = (byte) aLevel[i];
        }
        for (i = 0; i < sLevel.length; i++) {
            data[offset++] = (byte) sLevel[i];
        }
        for (i = 0; i < bLevel.length; i++) {
            data[offset++] = (byte) bLevel[i];
        }
        for (i = 0; i < 6; i++) {
            for (j = 0; j < 6; j++) {
                data[offset++] = (byte) mapSearch[i][j];
            }
        }
        for (i = 0; i < 5; i++) {
            for (j = 0; j < 5; j++) {
                data[offset++] = (byte) warMap[i][j];
            }
        }
        // local index: the field i keeps its value here
        for (int i = 0; i < enemyCityState.length; i++) {
            data[offset++] = (byte) enemyCityState[i];
        }
        data[offset++] = (byte) playerDir;
        data[offset++] = (byte) mainCursor;
        data[offset++] = (byte) playerPos;
        if (hasMoved) {
            data[offset++] = 1;
        } else {
            data[offset++] = 0;
        }
        // Prints 168, the number of bytes used; the remaining bytes of the 200 stay 0.
        System.out.println("offset ===== " + offset);
        try {
            // The store is created if it is missing. setRecord throws InvalidRecordIDException
            // while record 1 does not exist yet, and addRecord then creates it; in a new store the
            // first record gets ID 1, which is the record readGame reads.
            RecordStore pRecord = RecordStore.openRecordStore("game2", true);
            boolean saved = true;
            try {
                pRecord.setRecord(1, data, 0, data.length);
            } catch (InvalidRecordIDException iride) {
                try {
                    pRecord.addRecord(data, 0, data.length);
                } catch (Exception e1) {
                    saved = false;
                }
            } catch (Exception e) {
                saved = false;
            }
            // A failed setRecord or addRecord, such as on a full store, makes the result false.
            // The store is closed either way.
            pRecord.closeRecordStore();
            return saved;
        } catch (Exception e) {
        }
        return false;
    }

    //<editor-fold defaultstate="collapsed" desc="自定义函数">

    //读取游戏记录，数据经过byte2Int转换为整数
    private boolean readGame() {
        // Reads record 1 of the same store and restores the fields in saveGame's order. A missing
        // record makes getRecord throw, and the outer catch turns that into false. The store is
        // closed before any parsing starts.
        try {
            //打开游戏记录
            RecordStore pRecord = RecordStore.openRecordStore("game2", true);
            byte[] data;
            try {
                //获取游戏记录数据
                data = pRecord.getRecord(1);
            } finally {
                //关闭记录
                pRecord.closeRecordStore();
            }
            // A record of any other length is rejected before any field changes. An exception
            // after this point returns false with the fields read so far already replaced.
            if (data.length != 200) {
                return false;
            }
            //读取金钱数
            money = byte2Int(data, 0);
            //载入兵的数量
            for (i = 0, j = 10; i < aCount.length; i++, j = j + 5) {
                aCount[i] = byte2Int(data, j);
            }
            //载入待命士兵数量
            for (i = 0, j = 40; i < waitPeople.length; i++, j = j + 5) {
                waitPeople[i] = byte2Int(data, j);
            }
            // Single bytes are read as signed values, matching the truncation in saveGame.
            int offset = 70;
            curMain = data[offset++];
            month = data[offset++];
            today = data[offset++];
            oldGameState = data[offset++];
            isUpdate = data[offset++];
            isSearch = data[offset++];
            tmpX = data[offset++];
            tmpY = data[offset++];
            selX = data[offset++];
            selY = data[offset++];
            // i and j receive their saved values here, but the loops right after overwrite them.
            i = data[offset++];
            j = data[offset++];
            tmpInt = data[offset++];
            //载入兵和建筑物等级
            for (i = 0; i < aLevel.length; i++) {
                aLevel[i] = data[offset++];
            }
            for (i = 0; i < sLevel.length; i++) {
                sLevel[i] = data[offset++];
            }
            for (i = 0; i < bLevel.length; i++) {
                bLevel[i] = data[offset++];
            }
            //载入战场地图搜索格子
            for (i = 0; i < 6; i++) {
                for (j = 0; j < 6; j++) {
                    mapSearch[i][j] = data[offset++];
                }
            }
            //载入地图每个格子的占用情况
            for (i = 0; i < 5; i++) {
                for (j = 0; j < 5; j++) {
                    warMap[i][j] = data[offset++];
                }
            }
            //载入城市胜负状态
            for (int i = 0; i < enemyCityState.length; i++) {
                enemyCityState[i] = data[offset++];
            }
            playerDir = data[offset++];
            mainCursor = data[offset++];
            playerPos = data[offset++];
            if (data[offset++] == 1) {
                hasMoved = true;
            } else {
                hasMoved = false;
            }
            // The walker is placed on the node's hand position rather than on a road point.
            playerX = mainCursorPos[playerPos][0];
            playerY = mainCursorPos[playerPos][1];
            System.out.println("offset ===== " + offset);
            return true;
        } catch (Exception e) {
            System.out.println("readGame error: " + e.toString());
        }
        return false;
    }

    //自定义函数，导入图片
    //参数imgName，图片的名称
    //返回创建好的图片
    private Image imgLoad(String imgName) {
        // Images are read from the /res/ resource folder; a missing or unreadable image prints the
        // error and returns null.
        try {
            return Image.createImage("/res/" + imgName);
        } catch (Exception e) {
            System.out.println("img error: " + e.toString());
        }
        return null;
    }

    //自定义函数，资源导入
    private void resLoad() {
        //背景导入
        imgBg = imgLoad("bg.png");
        //边框导入
        imgBorder1 = imgLoad("border1.png");
        imgBorder2 = imgLoad("border2.png");
        imgBorder3 = imgLoad("border3.png");
        //建筑物图片
        for (i = 0; i < imgBuild.length; i++) {
            // The loop uses the shared field i, so resLoad overwrites any index a caller keeps
            // there.
            imgBuild[i] = imgLoad("build" + i + ".png");
        }
        //子弹图片
        imgABullet = imgLoad("abullet.png");
        imgEBullet = imgLoad("ebullet.png");
        imgNum = imgLoad("num.png");
        //士兵
        imgPeople = imgLoad("people.png");
        //菜单背景图
        imgMenuBg = imgLoad("menuBg.png");
        imgWarMap = imgLoad("warMap.png");
        imgBoom = imgLoad("boom.png");
        imgOver = imgLoad("over.png");
        imgPointer = imgLoad("pointer.png");
        //小效果图
        imgXiaoGuo = imgLoad("xiaoguo.png");
        //小图标图片导入
        imgSmallImage = imgLoad("smallImage.png");
        //框
        imgKuang = imgLoad("kuang.png");
        //主角人物图片
        imgPlayer = imgLoad("player.png");
        //主图片
        imgMain = imgLoad("main.png");
        //手
        imgHand = imgLoad("hand.png");
    }

    //开关音乐
    //参数isMusic当前是否播放音乐
    private void setSound(boolean isMusic) {
        // With music on, it builds a new MIDI player from /res/Hero.mid, prepares it and loops it
        // forever (loop count -1). With music off, it stops and releases the player; if no player
        // exists, the call on the null reference throws and the catch only prints it.
        try {
            //如果开启音乐
            if (isMusic) {
                sndPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/res/Hero.mid"), "audio/midi");
                sndPlayer.realize();
                //预取播放器资源
                sndPlayer.prefetch();
                //设置循环播放次数为-1，无限循环播放
                sndPlayer.setLoopCount(-1);
                sndPlayer.start();
            } else {
                //停止音频播放
                sndPlayer.stop();
                //释放播放器资源
                sndPlayer.deallocate();
                sndPlayer = null;
                System.gc();
            }
        } catch (Exception e) {
            System.out.println("setSound: " + e.toString());
        }
    }

    //自定义函数，返回随机数
    //引入参数max，表示求随机数的最大范围
    private int getRandValue(int max) {
        // The unsigned shift clears the sign bit, so the value is non-negative and the modulo puts
        // it in 0 to max - 1; max must be positive.
        return (rand.nextInt() >>> 1) % max;
    }

    //自定义方法，结束这一轮进入下一轮
    //参数tp为0时只计算下轮收入
    private void endBout(int tp) {
        // Daily income: bLevel[0] gives 1000, 2000 or 4000 for levels 1 to 3, and bLevel[2] adds
        // 100 or 500 for levels 1 and 2, so bLevel {2, 1, 1} gives 2100. tp 0 only stores this
        // preview in nextMoney; any other tp advances the day, adds the income and clears the
        // day's flags.
        int income = 0;
        //基础金钱要加上
        if (bLevel[0] == 1) {
            income += 1000;
        } else if (bLevel[0] == 2) {
            income += 2000;
        } else if (bLevel[0] == 3) {
            income += 4000;
        }
        if (bLevel[2] == 1) {
            income += 100;
        } else if (bLevel[2] == 2) {
            income += 500;
        }
        if (tp == 0) {
            nextMoney = income;
        } else {
            today++;
            // A month has 28 days: day 1 of the next month follows day 28, and month goes back to
            // 1 when it reaches 12.
            if (today > 28) {
                if (today % 7 == 0) {
                    waitPeople[0] += 10 * aLevel[0];
                    waitPeople[1] += 8 * aLevel[1];
                    waitPeople[2] += 4 * aLevel[2];
                    waitPeople[3] += 2 * aLevel[3];
                    waitPeople[4] += 1 * aLevel[4];
                }
                today = 1;
                month++;
                if (month >= 12) {
                    month = 1;
                }
            }
            //每7日加入兵
            if (today % 7 == 0) {
                // Every seventh day (7, 14, 21, 28), recruits are added according to aLevel: at
                // aLevel 2 the first type gains 20 and the last type gains 2.
                waitPeople[0] += 10 * aLevel[0];
                waitPeople[1] += 8 * aLevel[1];
                waitPeople[2] += 4 * aLevel[2];
                waitPeople[3] += 2 * aLevel[3];
                waitPeople[4] += 1 * aLevel[4];
            }
            // Capped at 99999, the largest number drawNum can show.
            money += income;
            //最大金钱不能超过99999
            if (money > 99999) {
                money = 99999;
            }
            // A new day clears the daily action flags and the walk block.
            isUpdate = 0;
            isSearch = 0;
            hasMoved = false;
        }
    }

    //自定义游戏的清屏函数，不能用父类的清屏
    private void clear(Graphics g) {
        // Fills the 176 by 208 area black and leaves the clip on that area.
        g.setClip(0, 0, SCREEN_WD, SCREEN_HI);
        g.setColor(0);
        g.fillRect(GAME_TOP, GAME_LEFT, GAME_WD, GAME_HI);
        g.setClip(GAME_TOP, GAME_LEFT, GAME_WD, GAME_HI);
    }

    //自定义函数，逐行创建新字符串
    //参数str为要分行的字符串，lineWd为行宽
    private void infoNewLine(String str, int lineWd) {
        // Replaces infoLines with str cut into lines no wider than lineWd pixels. Each pass asks
        // lineChar how many characters fit, and a cut ending in a newline drops that newline from
        // the line. When lineChar returns 0, the rest fits and is added whole; so empty input
        // gives one empty line, and text ending in a newline gets an empty last line.
        infoLines = null;
        infoLines = new Vector();
        int cut;
        final char lf = '\n';
        String line;
        do {
            // lineChar loops with the shared field i, so this call overwrites it.
            cut = lineChar(str, lineWd);
            if (cut == 0) {
                //addElement向向量中添加一个元素（元素可以是任意类型）
                infoLines.addElement(str);
                break;
            } else {
                if (str.charAt(cut - 1) == lf) {
                    line = str.substring(0, cut - 1);
                } else {
                    line = str.substring(0, cut);
                }
                infoLines.addElement(line);
                // The rest of the text after the cut, including any characters beyond a newline,
                // starts the next pass.
                str = str.substring(cut, str.length());
            }
        } while (true);
    }

    //自定义函数，计算对一个字符串，一行在指定宽度上显示多少个字符
    //参数str为传入的字符串，linewd为行宽，即指定的宽度
    //返回一个行上可以显示的字符数，整串可放下时返回0
    private int lineChar(String str, int linewd) {
        // Returns how many leading characters of str fit in linewd pixels, counting a stopping
        // newline in that number, or 0 if the whole string fits. len tracks the index of the last
        // character that fit, so len + 1 is the count.
        int len = 0;
        int wd = 0;
        for (i = 0; i < str.length(); i++) {
            //遇到回车符
            if (str.charAt(i) == '\n') {
                //刚开始就遇到回车符
                if (i == 0) {
                    // A newline at the very start gives a one-character cut, which infoNewLine
                    // turns into an empty line.
                    return len + 1;
                } else {
                    // Stopping at a newline at index i returns i + 1: the i characters before it
                    // plus the newline itself, which infoNewLine then drops.
                    return len + 2;
                }
            }
            // With 12-pixel characters and linewd 117, nine characters make 108 pixels; the tenth
            // makes 120 > 117, so the call returns 9.
            wd += defaultFont.charWidth(str.charAt(i));
            if (wd > linewd) {
                return len + 1;
            } else {
                len = i;
            }
        }
        return 0;
    }

    //自定义方法，输入整数，显示图片上的数字，自定义位数
    //参数g为图象对象，num为要显示的数，x,y为图象对象的位置坐标
    private void drawNum(Graphics g, int num, int x, int y) {
        //个位数
        if (num <= 9) {
            // Digits come out as 5 by 5 cells from left to right starting at x, with one branch
            // per digit count from 1 to 5. The single-digit branch also catches negative numbers,
            // and numbers above 99999 draw nothing.
            g.setClip(x, y, 5, 5);
            // imgNum is a strip of 5-pixel-wide digits; shifting it left by 5 * digit inside a 5x5
            // clip shows only that digit.
            g.drawImage(imgNum, x - 5 * num, y, TOPLEFT);
        }
        //十位数
        else if (num >= 10 && num <= 99) {
            g.setClip(x, y, 5, 5);
            g.drawImage(imgNum, x - 5 * (num / 10), y, TOPLEFT);
            g.setClip(x + 5, y, 5, 5);
            g.drawImage(imgNum, x + 5 - 5 * (num - num / 10 * 10), y, TOPLEFT);
        } else if (num >= 100 && num <= 999) {
            g.setClip(x, y, 5, 5);
            g.drawImage(imgNum, x - 5 * (num / 100), y, TOPLEFT);
            for (int ii = 1, jj = 100; ii <= 2; ii++, jj = jj / 10) {
                g.setClip(x + 5 * ii, y, 5, 5);
                // Digit ii is (num mod jj) / (jj / 10). For 347 the first digit is 347 / 100 = 3;
                // then jj 100 gives 47 / 10 = 4, and jj 10 gives 7 / 1 = 7.
                g.drawImage(imgNum, x + 5 * ii - 5 * ((num - num / jj * jj) / (jj / 10)), y, TOPLEFT);
            }
        } else if (num >= 1000 && num <= 9999) {
            g.setClip(x, y, 5, 5);
            g.drawImage(imgNum, x - 5 * (num / 1000), y, TOPLEFT);
            for (int ii = 1, jj = 1000; ii <= 3; ii++, jj = jj / 10) {
                g.setClip(x + 5 * ii, y, 5, 5);
                g.drawImage(imgNum, x + 5 * ii - 5 * ((num - num / jj * jj) / (jj / 10)), y, TOPLEFT);
            }
        } else if (num >= 10000 && num <= 99999) {
            g.setClip(x, y, 5, 5);
            g.drawImage(imgNum, x - 5 * (num / 10000), y, TOPLEFT);
            for (int ii = 1, jj = 10000; ii <= 4; ii++, jj = jj / 10) {
                g.setClip(x + 5 * ii, y, 5, 5);
                g.drawImage(imgNum, x + 5 * ii - 5 * ((num - num / jj * jj) / (jj / 10)), y, TOPLEFT);
            }
        }
        //恢复剪切区
        g.setClip(GAME_LEFT, GAME_TOP, GAME_WD, GAME_HI);
    }

    //自定义函数，设置页面显示提示信息
    //参数str为字符串，loopTime为循环数，retState为回退状态
    private void showSmallNote(String str, int loopTime, int retState, int gState) {
        // Sets up a small one-line note (states 24 and 25) without changing state; callers set
        // state themselves. An empty str skips the note and goes straight to retState.
        if (str == null || str == "") {
            state = retState;
        } else {
            tmpStr = str;
            if (loopTime >= 0) {
                // loop counts 100 ms frames, so 3000 ms becomes 30. A negative loopTime gives -1,
                // a note that only a key can close.
                loop = loopTime / 100;
            } else {
                //表示不回退状态
                loop = -1;
            }
            // Closing the note returns to retState and restores gState as gameState.
            oldState = retState;
            oldGameState = gState;
        }
    }

    //自定义函数，显示提示信息
    //参数str为字符串，loopTime为循环数，retState为回退状态
    private void showNote(String str, int loopTime, int retState) {
        // Like showSmallNote, but for the boxed notes of states 21 to 23, with lines wrapped to
        // 160 pixels. It leaves oldGameState unchanged.
        if (str == null || str == "") {
            state = retState;
        } else {
            infoNewLine(str, 160);
            infoTop = 0;
            if (loopTime >= 0) {
                loop = loopTime / 100;
            } else {
                //表示不回退状态
                loop = -1;
            }
            oldState = retState;
        }
    }

    //自定义函数，显示游戏中的提示信息,字符串宽度不一样
    //参数str为字符串，loopTime为循环数，retState为回退状态
    private void showGameNote(String str, int loopTime, int retState, int gState) {
        if (str == null || str == "") {
            state = retState;
        } else {
            // Narrower, 117-pixel lines for the imgBorder2 box. oldGameState becomes gState, so
            // closing the note also restores gameState.
            infoNewLine(str, 117);
            infoTop = 0;
            if (loopTime >= 0) {
                loop = loopTime / 100;
            } else {
                //表示不回退状态
                loop = -1;
            }
            oldState = retState;
            oldGameState = gState;
        }
    }
    //</editor-fold>

	private void runKey() {
		// Acts on key for the current state. Transitions here set state, oldState, cursor and
		// maxCursor together; play inside state 20 goes to gameKey.
		switch (state) {
			case 2:
			case 10:
				// Up and down wrap around the list. They leave key set, so holding a key moves the
				// cursor every frame.
				if (key == 1) {
					cursor--;
					if (cursor < 0) {
						cursor = maxCursor - 1;
					}
				} else if (key == 2) {
					cursor++;
					if (cursor > maxCursor - 1) {
						cursor = 0;
					}
				} else if ((key == 6) || (key == 5)) {
					// Confirm accepts both the centre key (5) and the left soft key (6).
					if (state == 2) {
						switch (cursor) {
							case 0:
								oldState = 2;
								state = 5;
								maxCursor = LEVEL_STR.length;
								break;
							case 1:
								// A load restores the saved fields, clears battle data with
								// newGame, opens the map and refreshes the income preview.
								if (this.readGame()) {
									this.newGame();
									this.state = mainState;
									this.gameState = 0;
									isGaming = true;
									endBout(0);
								} else {
									// Without a valid save, a 3-second note appears over the menu
									// and then returns to state 2.
									this.state = 25;
									showSmallNote("没有进度", 3000, 2, 0);
								}
								break;
							case 2:
								isSound = !isSound;
								setSound(isSound);
								break;
							case 3:
								oldState = 2;
								state = 3;
								// The help text is wrapped to 176 - 20 = 156 pixels.
								infoNewLine(HELP_STR, GAME_LEFT + GAME_WD - 20);
								break;
							case 4:
								oldState = 2;
								state = 4;
								break;
							case 5:
								this.exit();
								break;
						}
					} else if (state == 10) {
						// In-game menu; the cursor values follow the order of GAME_MENU_STR.
						switch (cursor) {
							//返回游戏
							case 0:
								this.state = mainState;
								this.gameState = 0;
								break;
							//保存进度
							case 1:
								this.state = 25;
								if (saveGame()) {
									showSmallNote("保存成功", 3000, 10, 0);
								} else {
									showSmallNote("保存失败", 3000, 10, 0);
								}
								break;
							//载入进度
							case 2:
								if (this.readGame()) {
									this.newGame();
									this.state = mainState;
									this.gameState = 0;
									isGaming = true;
									endBout(0);
								} else {
									this.state = 25;
									showSmallNote("没有进度", 3000, 10, 0);
								}
								break;
							//音效
							case 3:
								isSound = !isSound;
								setSound(isSound);
								break;
							//帮助
							case 4:
								// oldState is set to 20 here, but backing out of help returns
								// according to isGaming, which leads to state 10.
								oldState = 20;
								state = 3;
								infoTop = 0;
								infoNewLine(HELP_STR, GAME_LEFT + GAME_WD - 20);
								maxCursor = GAME_MENU_STR.length;
								cursor = 0;
								break;
							//客服
							case 5:
								oldState = 20;
								state = 4;
								infoTop = 0;
								maxCursor = GAME_MENU_STR.length;
								cursor = 0;
								break;
							//返回主菜单
							case 6:
								// Ends the campaign without saving and returns to the main menu
								// with that menu's list length.
								this.state = 2;
								this.gameState = 0;
								this.isGaming = false;
								this.key = 0;
								maxCursor = MENU_STR.length;
								cursor = 0;
								break;
						}
					}
					// key is cleared after any confirm, so one press acts only once.
					this.key = 0;
				} else if (key == 7 && state == 10) {
					state = mainState;
					gameState = 0;
					key = 0;
				}
				break;
			case 3:
			case 4:
				// Back returns to the menu that matches isGaming and resets its cursor.
				if (key == 7) {
					this.state = isGaming ? 10 : 2;
					key = 0;
					infoTop = 0;
					maxCursor = isGaming ? GAME_MENU_STR.length : MENU_STR.length;
					cursor = 0;
				} else if (key == 1) {
					if (state == 3) {
						infoTop--;
						if (infoTop <= 0) {
							infoTop = 0;
						}
					}
				} else if (key == 2) {
					if (infoTop + 1 >= 0) {
						if (state == 3) {
							infoTop++;
							// Help scrolls one line per frame while a key is held; infoTop stays
							// within 0 to 45, and paint shows up to ten lines from it.
							if (infoTop >= 45) {
								infoTop = 45;
							}
						}
					}
				}
				break;
			case 5:
				// Confirm fixes the difficulty, wraps the story for state 6 and sets up a new
				// campaign. initGame reads level, so level is set first.
				if ((key == 6) || (key == 5)) {
					level = cursor;
					state = 6;
					oldState = 5;
					infoNewLine(SCENE_STR, 130);
					infoTop = 0;
					this.initGame();

					this.newGame();
					key = 0;
				} else if (key == 7) {
					this.state = oldState;
					this.cursor = 0;
					this.maxCursor = MENU_STR.length;
					this.infoTop = 0;
					key = 0;
				} else if (key == 1) {
					cursor--;
					if (cursor < 0) {
						cursor = maxCursor - 1;
					}
					// level follows the cursor as it moves, so the highlighted difficulty is the
					// one confirmed.
					level = cursor;
				} else if (key == 2) {
					cursor++;
					if (cursor > maxCursor - 1) {
						cursor = 0;
					}
					level = cursor;
				}
				break;
			case 6:
				// Back skips the story and opens the map at once.
				if (key == 7) {
					this.state = mainState;
					this.isGaming = true;
					this.gameState = 0;
					infoTop = 0;
					key = 0;
				} else if (key == 2) {
					// Holding down adds 3 per frame on top of the 1 the run loop adds.
					infoTop += 3;
					// 故事文字滚动完毕后进入游戏
					if (infoTop - 90 >= (infoLines.size() * (fontHeight + 1))) {
						this.state = mainState;
						isGaming = true;
						gameState = 0;
						// waitTime is left at the story's 100 ms, the map's frame, as when the story
						// is skipped with key 7.
						infoTop = 0;
					}
				}
				break;
			case 20:
				this.gameKey();
				break;
			//结束回合确认
			case 21:
				// Confirm ends the day: endBout(1) adds the income and advances the date. A
				// 3-second report then lists nextMoney, the preview from the last endBout(0), and
				// each type's waiting recruits, and returns to the map.
				if ((key == 6) || (key == 5)) {
					endBout(1);
					this.state = 22;
					showNote("当天增加了 " + nextMoney + " 元钱\n" +
							OTHER_STR[12] + ARMS[0] + waitPeople[0] + ",\n" +
							OTHER_STR[12] + ARMS[1] + waitPeople[1] + ",\n" +
							OTHER_STR[12] + ARMS[2] + waitPeople[2] + ",\n" +
							OTHER_STR[12] + ARMS[3] + waitPeople[3] + ",\n" +
							OTHER_STR[12] + ARMS[4] + waitPeople[4] + "。\n", 3000, mainState);
					key = 0;
				} else if (key == 7) {
					loop = -1;
					state = oldState;
					key = 0;
				}
				break;
			//回合结束消息
			case 22:
				// Any of the three keys closes the report early; loop -1 marks that no countdown
				// is pending.
				if ((key == 7) || (key == 6) || (key == 5)) {
					loop = -1;
					state = oldState;
					key = 0;
				}
				break;
			//提示窗口
			case 23:
			case 24:
			case 25:
				// Closing a note restores both state and gameState, so a battle or menu resumes
				// where the note was raised.
				if ((key == 7) || (key == 6) || (key == 5)) {
					loop = -1;
					state = oldState;
					gameState = oldGameState;
					key = 0;
				}
				break;
			case mainState:
				// Map keys are ignored while the walker moves, so mainCursor stays the walk's
				// destination.
				if (isPlayerMoving) {
					return;
				}
				// The hand cycles through nodes 0 to 6 and wraps at both ends.
				if ((key == 1) || (key == 3)) {
					mainCursor--;
					if (mainCursor < 0) {
						mainCursor = 6;
					}
				} else if ((key == 2) || (key == 4)) {
					mainCursor++;
					if (mainCursor > 6) {
						mainCursor = 0;
					}
				} else if (key == 7) {
					this.state = 10;
					this.maxCursor = GAME_MENU_STR.length;
					this.cursor = 0;
					this.key = 0;
				} else if (key == 6) {
					this.state = 21;
					showGameNote("是否结束回合？", 3000, mainState, gameState);
					key = 0;
				}
				// Confirm rules: nothing more is allowed after a walk (hasMoved), and after a
				// search or an upgrade only the home node 3 can still be entered.
				if (key == 5) {
					key = 0;
					// Both branches of the test use the day's flags, so they stay in force until
					// endBout(1) clears them.
					if (hasMoved || ((isSearch == 1 || isUpdate == 1) && mainCursor != 3)) {
						state = 23;
						showGameNote("今天已不能下达命令了，请明天再来！", 2000, mainState, 0);
						break;
					}
					// Confirming on the node the walker stands on: node 3 opens the home city, and
					// any other node starts a battle unless enemyCityState marks it taken.
					if (mainCursor == playerPos) {
						switch (mainCursor) {
							case 0:
								if (enemyCityState[0] == 0) {
									isSearch = 1;
									// The note returns to state 20 with gameState 20, so closing
									// it runs gameRun's battle setup with freshly rolled enemy
									// counts (isRaid is false). isSearch is set, which uses up the
									// day's search.
									showGameNote("您向敌人发起了挑战", 3000, 20, 20);
									isRaid = false;
									state = 23;
								} else {
									state = 23;
									showGameNote("此处已经攻打完毕！", 3000, mainState, gameState);
								}
								break;
							case 1:
								if (enemyCityState[1] == 0) {
									isSearch = 1;
									showGameNote("您向敌人发起了挑战", 3000, 20, 20);
									isRaid = false;
									state = 23;
								} else {
									state = 23;
									showGameNote("此处已经攻打完毕！", 3000, mainState, gameState);
								}
								break;
							case 2:
								if (enemyCityState[2] == 0) {
									isSearch = 1;
									showGameNote("您向敌人发起了挑战", 3000, 20, 20);
									isRaid = false;
									state = 23;
								} else {
									state = 23;
									showGameNote("此处已经攻打完毕！", 3000, mainState, gameState);
								}
								break;
							case 3:
								// The home city opens in the gameState left from before, which is
								// 0 after every path back to the map.
								state = 20;
								break;
							case 4:
								if (enemyCityState[4] == 0) {
									isSearch = 1;
									showGameNote("您向敌人发起了挑战", 3000, 20, 20);
									isRaid = false;
									state = 23;
								} else {
									state = 23;
									showGameNote("此处已经攻打完毕！", 3000, mainState, gameState);
								}
								break;
							case 5:
								if (enemyCityState[5] == 0) {
									isSearch = 1;
									showGameNote("您向敌人发起了挑战", 3000, 20, 20);
									isRaid = false;
									state = 23;
								} else {
									state = 23;
									showGameNote("此处已经攻打完毕！", 3000, mainState, gameState);
								}
								break;
							case 6:
								if (enemyCityState[6] == 0) {
									isSearch = 1;
									showGameNote("您向敌人发起了挑战", 3000, 20, 20);
									isRaid = false;
									state = 23;
								} else {
									state = 23;
									showGameNote("此处已经攻打完毕！", 3000, mainState, gameState);
								}
								break;
						}
					} else if (playerPos == 0 && mainCursor == 1) {
						// Walk setup for each pair of neighbouring nodes. A forward walk starts at
						// index 0 with positionStart 0 and counts up to positionLength; walkRoad
						// tells the direction by whether positionStart is 0. Pairs not listed here
						// cannot be reached in one walk.
						isPlayerMoving = true;
						roadIndex = 0;
						positionStart = 0;
						positionIndex = 0;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][0];
					} else if (playerPos == 1 && mainCursor == 0) {
						isPlayerMoving = true;
						roadIndex = 0;
						// Backward walk: positionStart and positionIndex both point at the last
						// point, so walkRoad counts down, and playerDir takes the second value of
						// the row's last pair.
						positionStart = positionIndex = road[roadIndex].length - 2;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][1];
					} else if (playerPos == 1 && mainCursor == 2) {
						isPlayerMoving = true;
						roadIndex = 1;
						positionStart = 0;
						positionIndex = 0;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][0];
					} else if (playerPos == 2 && mainCursor == 1) {
						isPlayerMoving = true;
						roadIndex = 1;
						positionStart = positionIndex = road[roadIndex].length - 2;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][1];
					} else if (playerPos == 1 && mainCursor == 3) {
						isPlayerMoving = true;
						roadIndex = 2;
						positionStart = 0;
						positionIndex = 0;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][0];
					} else if (playerPos == 3 && mainCursor == 1) {
						isPlayerMoving = true;
						roadIndex = 2;
						positionStart = positionIndex = road[roadIndex].length - 2;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][1];
					} else if (playerPos == 3 && mainCursor == 4) {
						isPlayerMoving = true;
						roadIndex = 3;
						positionStart = 0;
						positionIndex = 0;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][0];
					} else if (playerPos == 4 && mainCursor == 3) {
						isPlayerMoving = true;
						roadIndex = 3;
						positionStart = positionIndex = road[roadIndex].length - 2;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][1];
					} else if (playerPos == 4 && mainCursor == 5) {
						isPlayerMoving = true;
						roadIndex = 4;
						positionStart = 0;
						positionIndex = 0;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][0];
					} else if (playerPos == 5 && mainCursor == 4) {
						isPlayerMoving = true;
						roadIndex = 4;
						positionStart = positionIndex = road[roadIndex].length - 2;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][1];
					} else if (playerPos == 4 && mainCursor == 6) {
						isPlayerMoving = true;
						roadIndex = 5;
						positionStart = 0;
						positionIndex = 0;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][0];
					} else if (playerPos == 6 && mainCursor == 4) {
						isPlayerMoving = true;
						roadIndex = 5;
						positionStart = positionIndex = road[roadIndex].length - 2;
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][1];
					}
				}
				break;
		}
	}

	// key codes: 1 up, 2 down, 3 left, 4 right, 5/6 confirm, 7 back
	private void gameKey() {
		// Key handling inside state 20, by gameState. Lists on the city screens clamp at their
		// ends, while the battle cursor wraps on the 5 by 5 grid.
		switch (gameState) {
		case 0: {
			if (key == 1 || key == 3) {
				curMain--;
				if (curMain < 0)
					curMain = 2;
			} else if (key == 2 || key == 4) {
				curMain++;
				if (curMain > 2)
					curMain = 0;
			} else if (key == 5 || key == 6) {
				switch (curMain) {
				case 0: // 搜索或者征集
					if (isSearch == 1) {
						state = 23;
						showGameNote("今天已不能下达命令了，请明天再来！", 2000, 20,
								0);
					} else {
						gameState = 1;
						cursor = 0;
						maxCursor = MSTR.length;
					}
					break;

				case 1: // 科技
					if (isUpdate == 1) {
						state = 23;
						showGameNote("今天已不能下达命令了，请明天再来！", 2000, 20,
								0);
					} else {
						gameState = 3;
						cursor = 0;
						maxCursor = SKILL.length;
					}
					break;

				case 2: // 建设
					if (isUpdate == 1) {
						state = 23;
						showGameNote("今天已不能下达命令了，请明天再来！", 2000, 20,
								0);
					} else {
						gameState = 2;
						cursor = 0;
						maxCursor = bLevel.length + aLevel.length;
					}
					break;
				}
				key = 0;
			} else if (key == 7) {
				state = mainState;
				key = 0;
			}
			break;
		}

		case 1:
		case 2:
		case 3:
		case 7: {
			if (key == 1) {
				if (gameState == 2 || gameState == 3 || gameState == 7)
					cursor -= 2;
				else
					cursor--;
				if (cursor < 0)
					cursor = 0;
				key = 0;
			} else if (key == 2) {
				if (gameState == 2 || gameState == 3 || gameState == 7)
					cursor += 2;
				else
					cursor++;
				if (cursor > maxCursor - 1)
					cursor = maxCursor - 1;
				key = 0;
			} else if (key == 3) {
				cursor--;
				if (cursor < 0)
					cursor = 0;
				key = 0;
			} else if (key == 4) {
				cursor++;
				if (cursor > maxCursor - 1)
					cursor = maxCursor - 1;
				key = 0;
			} else if (key == 6 || key == 5) {
				if (gameState == 1) {
					currLine = 0;
					currTopIndex = 0;
					if (cursor == 0) {
						selX = selY = 0;
						gameState = 4;
						isRaid = true;
						state = 23;
						if (isSearch == 0) {
							isSearch = 1;
							if (isUpdate == 1 && isSearch == 1) {
								hasMoved = true;
							}
							mapSearch[selX][selY] = 1;
							tmpInt = getRandValue(mapStr.length);
							if (tmpInt < 4) {
								showGameNote(mapStr[tmpInt], 3000, 20, 0);
								switch (tmpInt) {
								case 0:
									money += 2000;
									break;
								case 1:
									money += 1000;
									break;
								case 2:
									money += 1500;
									break;
								case 3:
									money += 4000;
									break;
								}
								if (money > 99999)
									money = 99999;
							} else {
								if (month == 1) {
									eCount[0] = getRandValue(5) + 6;
									eCount[1] = getRandValue(3) + 2;
									eCount[2] = 0;
									eCount[3] = 0;
								} else if (month == 2) {
									eCount[0] = getRandValue(5) + 12;
									eCount[1] = getRandValue(5) + 6;
									eCount[2] = getRandValue(3) + 2;
									eCount[3] = 0;
								} else if (month == 3) {
									eCount[0] = getRandValue(5) + 24;
									eCount[1] = getRandValue(5) + 12;
									eCount[2] = getRandValue(5) + 6;
									eCount[3] = getRandValue(3) + 2;
								} else if (month >= 4) {
									eCount[0] = getRandValue(5) + 48;
									eCount[1] = getRandValue(5) + 24;
									eCount[2] = getRandValue(5) + 12;
									eCount[3] = getRandValue(5) + 6;
								}
								eCount[4] = 0;
								showGameNote(mapStr[4], 3000, 20, 0);
								for (i = 0; i < aCount.length; i++) {
									aCount[i] += eCount[i];
								}
							}
						} else {
							showGameNote("今天已不能下达命令了，请明天再来！", 3000, 20,
									gameState);
						}
						key = 0;
					} else if (cursor == 1) {
						gameState = 7;
						cursor = 0;
						maxCursor = ARMS.length;
					}
				} else if (gameState == 2) {
					if (cursor < 0 || cursor > 2) {
						tmpStr = BUILD2[cursor - 3][((aLevel[cursor - 3] < 2) ? aLevel[cursor - 3]
								: 1)];
					} else {
						if (cursor == 2 && bLevel[cursor] == 2)
							tmpStr = BUILD1[2][2];
						else
							tmpStr = BUILD1[cursor][bLevel[cursor] != 3 ? bLevel[cursor] : 2];
					}
					if ((cursor == 0 || cursor == 1) && bLevel[cursor] != 3
							|| cursor == 2 && bLevel[cursor] != 2
							|| cursor > 2 && aLevel[cursor - 3] != 2) {
						currLine = 0;
						currTopIndex = 0;
						gameState = 6;
						tmpInt = 0;
					}
				} else if (gameState == 3) {
					if (sLevel[cursor] != 1) {
						currLine = 0;
						currTopIndex = 0;
						gameState = 5;
						maxCursor = sLevel.length;
					}
				} else if (gameState == 7) {
					if (aLevel[cursor] == 0) {
						state = 23;
						showGameNote("级别不够，请先升级！", 2000, 20, 0);
						key = 0;
					} else {
						gameState = 8;
						tmpInt = 0;
					}
					currLine = 0;
					currTopIndex = 0;
				}
				key = 0;
			} else if (key == 7) {
				currLine = 0;
				currTopIndex = 0;
				gameState = 0;
				cursor = 0;
				key = 0;
			}
			break;
		}

		case 4: {
			if (key == 7) {
				gameState = 1;
				key = 0;
			}
			break;
		}

		case 5: {
			if (key == 6 || key == 5) {
				state = 23;
				if (sLevel[cursor] != 1) {
					if (money >= sMONEY[cursor]) {
						if (cursor == 0 || cursor == 1) {
							sLevel[cursor] = 1;
							money -= sMONEY[cursor];
							showGameNote("升级成功！", 2000, 20, 0);
							// 回合结束
							endBout(0);
							isUpdate = 1;
						} else if (cursor == 2
								&& (sLevel[0] == 1)) {
							sLevel[cursor] = 1;
							money -= sMONEY[cursor];
							showGameNote("升级成功！", 2000, 20, 0);
							// 回合结束
							endBout(0);
							isUpdate = 1;
						} else if ((cursor == 3 || cursor == 4)
								&& (sLevel[cursor - 1] == 1)) {
							sLevel[cursor] = 1;
							money -= sMONEY[cursor];
							showGameNote("升级成功！", 2000, 20, 0);
							// 回合结束
							endBout(0);
							isUpdate = 1;
						} else {
							showGameNote("您的条件不足！", 2000, 20, 0);
						}
						if (isUpdate == 1 && isSearch == 1) {
							hasMoved = true;
						}
					} else {
						showGameNote("您的条件不足！", 2000, 20, 0);
					}
				} else {
					showGameNote("此项已升级完毕！", 2000, 20, 0);
				}
				key = 0;
			} else if (key == 7) {
				gameState = 3;
				cursor = 0;
				key = 0;
			}
			break;
		}

		case 6: {
			if (key == 6 || key == 5) {
				state = 23;
				if ((cursor == 0 || cursor == 1) && bLevel[cursor] >= 3
						|| (cursor == 2 && bLevel[2] >= 2)
						|| (cursor >= 3 && cursor <= 7 && aLevel[cursor - 3] >= 2)) {
					showGameNote("此项已升级完毕！", 2000, 20, 0);
				} else if ((cursor >= 0 && cursor <= 2 && money < b1MONEY[cursor][bLevel[cursor]])
						|| (cursor >= 3 && cursor <= 7 && money < b2MONEY[cursor - 3][aLevel[cursor - 3]])) {
					showGameNote("您的条件不足！", 2000, 20, 0);
				} else {
					if (cursor == 0) {
						if (bLevel[cursor] == 1 && bLevel[2] >= 1) {
							bLevel[cursor] = 2;
							money -= b1MONEY[cursor][1];
							showGameNote("升级成功！", 2000, 20, 0);
							// 回合结束
							endBout(0);
							isUpdate = 1;
						} else if (bLevel[cursor] == 2 && bLevel[1] >= 2) {
							bLevel[cursor] = 3;
							money -= b1MONEY[cursor][2];
							showGameNote("升级成功！", 2000, 20, 0);
							// 回合结束
							endBout(0);
							isUpdate = 1;
						} else {
							showGameNote("您的条件不足！", 2000, 20, 0);
						}
					} else if (cursor == 1) {
						if (bLevel[cursor] == 1 && bLevel[0] >= 2) {
							bLevel[cursor] = 2;
							money -= b1MONEY[cursor][1];
							showGameNote("升级成功！", 2000, 20, 0);
							// 回合结束
							endBout(0);
							isUpdate = 1;
						} else if (bLevel[cursor] == 2) {
							bLevel[cursor] = 3;
							money -= b1MONEY[cursor][2];
							showGameNote("升级成功！", 2000, 20, 0);
							// 回合结束
							endBout(0);
							isUpdate = 1;
						} else {
							showGameNote("您的条件不足！", 2000, 20, 0);
						}
					} else if (cursor == 2) {
						if (bLevel[cursor] == 0) {
							bLevel[cursor] = 1;
							money -= b1MONEY[cursor][0];
							showGameNote("升级成功！", 2000, 20, 0);
							// 回合结束
							endBout(0);
							isUpdate = 1;
						} else if (bLevel[cursor] == 1 && bLevel[0] >= 3
								&& bLevel[1] >= 3) {
							bLevel[cursor] = 2;
							money -= b1MONEY[cursor][1];
							showGameNote("升级成功！", 2000, 20, 0);
							// 回合结束
							endBout(0);
							isUpdate = 1;
						} else {
							showGameNote("您的条件不足！", 2000, 20, 0);
						}
					} else {
						if (cursor == 3 || cursor == 4) {
							if (aLevel[cursor - 3] == 0) {
								aLevel[cursor - 3] = 1;
								money -= b2MONEY[cursor - 3][0];
								showGameNote("升级成功！", 2000, 20, 0);
								// 回合结束
								endBout(0);
								isUpdate = 1;
							} else if (aLevel[cursor - 3] == 1
									&& sLevel[cursor - 3] >= 1) {
								aLevel[cursor - 3] = 2;
								money -= b2MONEY[cursor - 3][1];
								showGameNote("升级成功！", 2000, 20, 0);
								// 回合结束
								endBout(0);
								isUpdate = 1;
							} else {
								showGameNote("您的条件不足！", 2000, 20, 0);
							}
						} else if (cursor == 5) {
							if (aLevel[cursor - 3] == 0 && aLevel[0] >= 1
									&& aLevel[1] >= 1) {
								aLevel[cursor - 3] = 1;
								money -= b2MONEY[cursor - 3][0];
								showGameNote("升级成功！", 2000, 20, 0);
								endBout(0);
								isUpdate = 1;
							} else if (aLevel[cursor - 3] == 1
									&& aLevel[1] >= 2
									&& sLevel[cursor - 3] >= 1) {
								aLevel[cursor - 3] = 2;
								money -= b2MONEY[cursor - 3][1];
								showGameNote("升级成功！", 2000, 20, 0);
								endBout(0);
								isUpdate = 1;
							} else {
								showGameNote("您的条件不足！", 2000, 20, 0);
							}
						} else if (cursor == 6) {
							if (aLevel[cursor - 3] == 0 && aLevel[2] >= 1) {
								aLevel[cursor - 3] = 1;
								money -= b2MONEY[cursor - 3][0];
								showGameNote("升级成功！", 2000, 20, 0);
								endBout(0);
								isUpdate = 1;
							} else if (aLevel[cursor - 3] == 1
									&& sLevel[cursor - 3] >= 1) {
								aLevel[cursor - 3] = 2;
								money -= b2MONEY[cursor - 3][1];
								showGameNote("升级成功！", 2000, 20, 0);
								endBout(0);
								isUpdate = 1;
							} else {
								showGameNote("您的条件不足！", 2000, 20, 0);
							}
						} else {
							if (aLevel[cursor - 3] == 0 && aLevel[3] >= 1) {
								aLevel[cursor - 3] = 1;
								money -= b2MONEY[cursor - 3][0];
								showGameNote("升级成功！", 2000, 20, 0);
								endBout(0);
								isUpdate = 1;
							} else if (aLevel[cursor - 3] == 1
									&& aLevel[3] == 2 && sLevel[cursor - 3] >= 1) {
								aLevel[cursor - 3] = 2;
								money -= b2MONEY[cursor - 3][1];
								showGameNote("升级成功！", 2000, 20, 0);
								endBout(0);
								isUpdate = 1;
							} else {
								showGameNote("您的条件不足！", 2000, 20, 0);
							}
						}
					}
					if (isUpdate == 1 && isSearch == 1) {
						hasMoved = true;
					}
				}
				key = 0;
			} else if (key == 7) {
				gameState = 2;
				cursor = 0;
				key = 0;
			}
			break;
		}

		case 8: {
			if (key == 3 && tmpInt > 0) {
				tmpInt--;
				money += aMONEY[cursor][aLevel[cursor] - 1];
			} else if (key == 4 && money >= aMONEY[cursor][aLevel[cursor] - 1]) {
				if (waitPeople[cursor] - tmpInt > 0) {
					tmpInt++;
					money -= aMONEY[cursor][aLevel[cursor] - 1];
				}
			} else if (key == 5 || key == 6) {
				if (tmpInt == 0) {
					gameState = 7;
				} else {
					gameState = 0;
					maxCursor = ARMS.length;
					aCount[cursor] += tmpInt;
					waitPeople[cursor] -= tmpInt;
					isSearch = 1;
					if (isUpdate == 1 && isSearch == 1) {
						hasMoved = true;
					}
				}
				key = 0;
			} else if (key == 7) {
				// Backing out gives back what the pending recruits were charged.
				money += tmpInt * aMONEY[cursor][aLevel[cursor] - 1];
				gameState = 7;
				key = 0;
			}
			break;
		}

		case 21:
		case 23: {
			if (key == 1) {
				selTmpY--;
				if (selTmpY < 0)
					selTmpY = 4;
			} else if (key == 2) {
				selTmpY++;
				if (selTmpY > 4)
					selTmpY = 0;
			} else if (key == 3) {
				selTmpX--;
				if (selTmpX < 0)
					selTmpX = 4;
			} else if (key == 4) {
				selTmpX++;
				if (selTmpX > 4)
					selTmpX = 0;
			} else if (key == 6 || key == 5) {
				// When attacking, confirming on the unit's own cell does nothing.
				if (gameState == 23 && selTmpX == selX && selTmpY == selY)
					break;
				tmpInt = 0;
				tempInt = 0;
				if (gameState == 21) {
					// Staying on the unit's own cell hands the turn to the enemy, whose target
					// ePosition sets as after a move.
					if (selTmpX == selX && selTmpY == selY) {
						ePosition();
						if ((selX > 0 && warMap[selX - 1][selY] >= 5)
								|| selX < 4 && warMap[selX + 1][selY] >= 5
								|| selY > 0 && warMap[selX][selY - 1] >= 5
								|| selY < 4 && warMap[selX][selY + 1] >= 5
								|| warMap[eX][eY] == 6 || warMap[eX][eY] == 7 || gameState == 26) {
							gameState = 26;
							break;
						}
						gameState = 25;
						break;
					}
					// 移动军队
					if (warMap[selTmpX][selTmpY] < 0) {
						if (warMap[selX][selY] == 0
								&& (Math.abs(selTmpX - selX) + Math
										.abs(selTmpY - selY)) <= 1) {
							gameState = 22;
							break;
						} else if ((warMap[selX][selY] == 3 || warMap[selX][selY] == 4)
								&& (Math.abs(selTmpX - selX) + Math
										.abs(selTmpY - selY)) <= 2) {
							if ((Math.abs(selTmpX - selX) + Math
									.abs(selTmpY - selY)) == 1) {
								gameState = 22;
								break;
							}
							if ((Math.abs(selTmpX - selX) + Math
									.abs(selTmpY - selY)) == 2) {
								if ((selTmpX == selX && ((selTmpY > selY && warMap[selX][selY + 1] < 0) || (selTmpY < selY && warMap[selX][selY - 1] < 0)))
										|| (selTmpY == selY && ((selTmpX > selX && warMap[selX + 1][selY] < 0) || (selTmpX < selX && warMap[selX - 1][selY] < 0)))) {
									gameState = 22;
									break;
								} else if ((warMap[selTmpX][selY] < 0 || warMap[selX][selTmpY] < 0)
										&& ((selTmpX + 1 == selX && selTmpY + 1 == selY)
										|| (selTmpX + 1 == selX && selTmpY - 1 == selY)
										|| (selTmpX - 1 == selX && selTmpY + 1 == selY)
										|| (selTmpX - 1 == selX && selTmpY - 1 == selY))) {
									gameState = 22;
									break;
								}
							}
						}
					}
				} else if (gameState == 23) {
					// 进攻
					if (warMap[selX][selY] != 1 && warMap[selX][selY] != 2) {
						if ((selTmpX + 1 == selX && selTmpY == selY)
								|| (selTmpX - 1 == selX && selTmpY == selY)
								|| (selTmpY + 1 == selY && selTmpX == selX)
								|| (selTmpY - 1 == selY && selTmpX == selX)) {
							if (warMap[selTmpX][selTmpY] >= 5) {
								gameState = 24;
								break;
							} else {
								state = 24;
								showSmallNote("没有敌人", 2000, 20, gameState);
							}
						}
					} else {
						if (warMap[selTmpX][selTmpY] >= 5) {
							gameState = 24;
							break;
						} else {
							state = 24;
							showSmallNote("没有敌人", 2000, 20, gameState);
						}
					}
				}
			}
			break;
		}
		}
	}

    private void paintGame(Graphics g) {
        clear(g);
        switch (this.gameState) {
            case 0:
                // The background's bottom edge sits on y=208 whatever its height.
                g.drawImage(this.imgBg, 0, 208, LEFTBOTTOM);
                if (this.today > 9) {
                    drawNum(g, this.today, 57, 176);
                } else {
                    drawNum(g, this.today, 60, 176);
                }
                drawNum(g, this.month, 44, 176);
                drawNum(g, this.money, 48, 184);
                g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                if (this.aLevel[1] >= 1) {
                    if (this.systemCount % 4 == 0 || this.systemCount % 4 == 1) {
                        g.drawImage(this.imgBuild[1], 86, 201, LEFTBOTTOM);
                    } else {
                        g.drawImage(this.imgBuild[6], 86, 201, LEFTBOTTOM);
                    }
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                if (this.aLevel[0] >= 1) {
                    g.drawImage(this.imgBuild[3], 5, 100, TOPLEFT);
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                if (this.bLevel[2] >= 1) {
                    g.drawImage(this.imgBuild[2], 5, 62, TOPLEFT);
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                if (this.aLevel[4] >= 1) {
                    g.drawImage(this.imgBuild[5], 59, 0, TOPLEFT);
                    int frameTemp = (this.systemCount % 16) / 2;
                    int row = frameTemp / 4;
                    int column = frameTemp % 4;
                    g.setClip(40, -11, 96, 97);
                    g.drawImage(this.imgXiaoGuo, 40 - (column * 96), -11 - (row * 97), 0);
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                if (this.aLevel[2] >= 1) {
                    g.drawImage(this.imgBuild[0], 68, 71, TOPLEFT);
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                if (this.aLevel[3] >= 1) {
                    g.drawImage(this.imgBuild[4], 45, 110, TOPLEFT);
                }
                // The box and the curStr line below are centred on x=53.
                g.drawImage(this.imgBorder3, this.GAME_LEFT + 53, this.GAME_TOP + 148, TOPCENTER);
                g.setColor(0x663399);
                g.drawString(this.curStr, 53, 150, TOPCENTER);
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                if (this.curMain == 0) {
                    this.tmpX = this.GAME_LEFT + 25;
                    this.tmpY = this.GAME_TOP + 30;
                } else if (this.curMain == 1) {
                    this.tmpX = this.GAME_LEFT + 125;
                    this.tmpY = this.GAME_TOP + 45;
                } else if (this.curMain == 2) {
                    this.tmpX = this.GAME_LEFT + 149;
                    this.tmpY = this.GAME_TOP + 119;
                }
                int bobY = this.systemCount % 2;
                g.setClip(this.tmpX, this.tmpY + bobY, 16, 18);
                g.drawImage(this.imgSmallImage, this.tmpX - 288, this.tmpY + bobY, TOPLEFT);
                break;
            case 1:
            case 4:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, TOPLEFT);
                g.setColor(0);
                this.tmpY = 82;
                g.setClip(72, 48, 32, 32);
                g.drawImage(this.imgSmallImage, -88, 48, 0);
                g.setClip(72, 128, 32, 32);
                g.drawImage(this.imgSmallImage, 72, 128, 0);
                drawHand(g, 100, 56 + (this.cursor * 80));
                g.setColor(255, 0, 0);
                g.setClip(0, 0, SCREEN_WD, SCREEN_HI);
                for (this.i = 0; this.i < MSTR.length; this.i++) {
                    g.drawString(MSTR[this.i], 88, this.tmpY, TOPCENTER);
                    this.tmpY += 80;
                }
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 2:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, TOPLEFT);
                g.setColor(0);
                this.currLine = this.cursor / 2;
                if (this.currLine - this.currTopIndex == 2) {
                    this.currTopIndex++;
                } else if (this.currLine - this.currTopIndex == -1) {
                    this.currTopIndex--;
                }
                this.tmpY = this.GAME_TOP + 29;
                int tempDestIndex = (this.currTopIndex * 2) + 4;
                if (tempDestIndex > BUILD1.length) {
                    tempDestIndex = BUILD1.length;
                }
                for (this.i = this.currTopIndex * 2; this.i < tempDestIndex; this.i++) {
                    if (this.i == BUILD1.length - 1) {
                        if ((this.i == 0 && this.bLevel[0] == 3) || ((this.i == 1 && this.bLevel[1] == 3) || (this.i == 2 && this.bLevel[2] == 2))) {
                            this.tmpStr = new StringBuffer().append(BUILD1[this.i][this.bLevel[this.i] < 2 ? this.bLevel[this.i] : 1]).append(OTHER_STR[14]).toString();
                        } else {
                            this.tmpStr = BUILD1[this.i][this.bLevel[this.i] < 2 ? this.bLevel[this.i] : 1];
                        }
                    } else if ((this.i == 0 && this.bLevel[0] == 3) || ((this.i == 1 && this.bLevel[1] == 3) || (this.i == 2 && this.bLevel[2] == 2))) {
                        this.tmpStr = new StringBuffer().append(BUILD1[this.i][this.bLevel[this.i] != 3 ? this.bLevel[this.i] : 2]).append(OTHER_STR[14]).toString();
                    } else {
                        this.tmpStr = BUILD1[this.i][this.bLevel[this.i] != 3 ? this.bLevel[this.i] : 2];
                    }
                    switch (this.i - (this.currTopIndex * 2)) {
                        case 0:
                            g.drawString(this.tmpStr, 44, 72, TOPCENTER);
                            break;
                        case 1:
                            g.drawString(this.tmpStr, 132, 72, TOPCENTER);
                            break;
                        case 2:
                            g.drawString(this.tmpStr, 44, 159, TOPCENTER);
                            break;
                        case 3:
                            g.drawString(this.tmpStr, 132, 159, TOPCENTER);
                            break;
                    }
                }
                int tempLength = (this.currTopIndex * 2) + 4;
                if (tempLength > BUILD2.length + 3) {
                    tempLength = BUILD2.length + 3;
                }
                this.i = 3;
                for (int jj = this.i; jj < tempLength; jj++) {
                    switch (jj - (this.currTopIndex * 2)) {
                        case 0:
                            if (this.aLevel[jj - this.i] == 2) {
                                g.drawString(new StringBuffer().append(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1]).append(OTHER_STR[14]).toString(), 44, 72, TOPCENTER);
                                break;
                            } else {
                                g.drawString(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1], 44, 72, TOPCENTER);
                                break;
                            }
                        case 1:
                            int topRightNudge = 0;
                            if (this.currTopIndex == 2) {
                                topRightNudge = -5;
                            }
                            if (this.aLevel[jj - this.i] == 2) {
                                g.drawString(new StringBuffer().append(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1]).append(OTHER_STR[14]).toString(), 132 + topRightNudge, 72, TOPCENTER);
                                break;
                            } else {
                                g.drawString(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1], 132, 72, TOPCENTER);
                                break;
                            }
                        case 2:
                            int bottomLeftNudge = 0;
                            if (this.currTopIndex == 2) {
                                bottomLeftNudge = 5;
                            }
                            if (this.aLevel[jj - this.i] == 2) {
                                g.drawString(new StringBuffer().append(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1]).append(OTHER_STR[14]).toString(), 44 + bottomLeftNudge, 159, TOPCENTER);
                                break;
                            } else {
                                g.drawString(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1], 44, 159, TOPCENTER);
                                break;
                            }
                        case 3:
                            if (this.aLevel[jj - this.i] == 2) {
                                int bottomRightNudge = 0;
                                if (this.currTopIndex == 1) {
                                    bottomRightNudge = -5;
                                }
                                g.drawString(new StringBuffer().append(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1]).append(OTHER_STR[14]).toString(), 132 + bottomRightNudge, 159, TOPCENTER);
                                break;
                            } else {
                                g.drawString(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1], 132, 159, TOPCENTER);
                                break;
                            }
                    }
                }
                for (int w = this.currTopIndex * 2; w < (this.currTopIndex * 2) + 4; w++) {
                    switch (w - (this.currTopIndex * 2)) {
                        case 0:
                            g.setClip(28, 36, neiZhengTing[w][2], neiZhengTing[w][3]);
                            g.drawImage(this.imgSmallImage, (27 - neiZhengTing[w][0]) + 1, (35 - neiZhengTing[w][1]) + 1, 0);
                            break;
                        case 1:
                            g.setClip(116, 36, neiZhengTing[w][2], neiZhengTing[w][3]);
                            g.drawImage(this.imgSmallImage, (115 - neiZhengTing[w][0]) + 1, (35 - neiZhengTing[w][1]) + 1, 0);
                            break;
                        case 2:
                            g.setClip(28, 123, neiZhengTing[w][2], neiZhengTing[w][3]);
                            g.drawImage(this.imgSmallImage, (27 - neiZhengTing[w][0]) + 1, (122 - neiZhengTing[w][1]) + 1, 0);
                            break;
                        case 3:
                            g.setClip(116, 123, neiZhengTing[w][2], neiZhengTing[w][3]);
                            g.drawImage(this.imgSmallImage, (115 - neiZhengTing[w][0]) + 1, (122 - neiZhengTing[w][1]) + 1, 0);
                            break;
                    }
                }
                switch ((this.cursor - (this.currTopIndex * 2)) % 4) {
                    case 0:
                        this.handX = 58;
                        this.handY = 44;
                        break;
                    case 1:
                        this.handX = 146;
                        this.handY = 44;
                        break;
                    case 2:
                        this.handX = 58;
                        this.handY = 131;
                        break;
                    case 3:
                        this.handX = 146;
                        this.handY = 131;
                        break;
                }
                drawHand(g, this.handX, this.handY);
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 3:
            case 7:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, TOPLEFT);
                g.setColor(0);
                this.currLine = this.cursor / 2;
                if (this.currLine - this.currTopIndex == 2) {
                    this.currTopIndex++;
                } else if (this.currLine - this.currTopIndex == -1) {
                    this.currTopIndex--;
                }
                int tempDestIndex2 = (this.currTopIndex * 2) + 4;
                if (tempDestIndex2 > (this.gameState == 3 ? SKILL.length : ARMS.length)) {
                    tempDestIndex2 = this.gameState == 3 ? SKILL.length : ARMS.length;
                }
                for (this.i = this.currTopIndex * 2; this.i < tempDestIndex2; this.i++) {
                    switch (this.i - (this.currTopIndex * 2)) {
                        case 0:
                            if (this.gameState == 3 && this.sLevel[this.i] == 1) {
                                g.drawString(new StringBuffer().append(SKILL[this.i]).append(OTHER_STR[14]).toString(), 44, 72, TOPCENTER);
                                break;
                            } else {
                                g.drawString(this.gameState == 3 ? SKILL[this.i] : ARMS[this.i], 44, 72, TOPCENTER);
                                break;
                            }
                        case 1:
                            if (this.gameState == 3 && this.sLevel[this.i] == 1) {
                                g.drawString(new StringBuffer().append(SKILL[this.i]).append(OTHER_STR[14]).toString(), 132, 72, TOPCENTER);
                                break;
                            } else {
                                g.drawString(this.gameState == 3 ? SKILL[this.i] : ARMS[this.i], 132, 72, TOPCENTER);
                                break;
                            }
                        case 2:
                            if (this.gameState == 3 && this.sLevel[this.i] == 1) {
                                g.drawString(new StringBuffer().append(SKILL[this.i]).append(OTHER_STR[14]).toString(), 44, 159, TOPCENTER);
                                break;
                            } else {
                                g.drawString(this.gameState == 3 ? SKILL[this.i] : ARMS[this.i], 44, 159, TOPCENTER);
                                break;
                            }
                        case 3:
                            if (this.gameState == 3 && this.sLevel[this.i] == 1) {
                                g.drawString(new StringBuffer().append(SKILL[this.i]).append(OTHER_STR[14]).toString(), 132, 159, TOPCENTER);
                                break;
                            } else {
                                g.drawString(this.gameState == 3 ? SKILL[this.i] : ARMS[this.i], 132, 159, TOPCENTER);
                                break;
                            }
                    }
                }
                for (int w2 = this.currTopIndex * 2; w2 < (this.currTopIndex * 2) + 4 && w2 < tempDestIndex2; w2++) {
                    switch (w2 - (this.currTopIndex * 2)) {
                        case 0:
                            g.setClip(0, 0, SCREEN_WD, SCREEN_HI);
                            g.drawImage(this.imgKuang, 27, 35, 0);
                            if (this.gameState == 3) {
                                g.setClip(28, 36, xueYuan[w2][2], xueYuan[w2][3]);
                                g.drawImage(this.imgSmallImage, (27 - xueYuan[w2][0]) + 1, (35 - xueYuan[w2][1]) + 1, 0);
                                break;
                            } else {
                                g.setClip(36, 44, bingZhong[w2][2], bingZhong[w2][3]);
                                g.drawImage(this.imgSmallImage, (27 - bingZhong[w2][0]) + 9, (35 - bingZhong[w2][1]) + 9, 0);
                                break;
                            }
                        case 1:
                            g.setClip(0, 0, SCREEN_WD, SCREEN_HI);
                            g.drawImage(this.imgKuang, 115, 35, 0);
                            if (this.gameState == 3) {
                                g.setClip(116, 36, xueYuan[w2][2], xueYuan[w2][3]);
                                g.drawImage(this.imgSmallImage, (115 - xueYuan[w2][0]) + 1, (35 - xueYuan[w2][1]) + 1, 0);
                                break;
                            } else {
                                g.setClip(124, 44, bingZhong[w2][2], bingZhong[w2][3]);
                                g.drawImage(this.imgSmallImage, (115 - bingZhong[w2][0]) + 9, (35 - bingZhong[w2][1]) + 9, 0);
                                break;
                            }
                        case 2:
                            g.setClip(0, 0, SCREEN_WD, SCREEN_HI);
                            g.drawImage(this.imgKuang, 27, 122, 0);
                            if (this.gameState == 3) {
                                g.setClip(28, 123, xueYuan[w2][2], xueYuan[w2][3]);
                                g.drawImage(this.imgSmallImage, (27 - xueYuan[w2][0]) + 1, (122 - xueYuan[w2][1]) + 1, 0);
                                break;
                            } else {
                                g.setClip(36, 131, bingZhong[w2][2], bingZhong[w2][3]);
                                g.drawImage(this.imgSmallImage, (27 - bingZhong[w2][0]) + 9, (122 - bingZhong[w2][1]) + 9, 0);
                                break;
                            }
                        case 3:
                            g.setClip(0, 0, SCREEN_WD, SCREEN_HI);
                            g.drawImage(this.imgKuang, 115, 122, 0);
                            if (this.gameState == 3) {
                                g.setClip(116, 123, xueYuan[w2][2], xueYuan[w2][3]);
                                g.drawImage(this.imgSmallImage, (115 - xueYuan[w2][0]) + 1, (122 - xueYuan[w2][1]) + 1, 0);
                                break;
                            } else {
                                g.setClip(124, 131, bingZhong[w2][2], bingZhong[w2][3]);
                                g.drawImage(this.imgSmallImage, (115 - bingZhong[w2][0]) + 9, (122 - bingZhong[w2][1]) + 9, 0);
                                break;
                            }
                    }
                }
                switch ((this.cursor - (this.currTopIndex * 2)) % 4) {
                    case 0:
                        this.handX = 58;
                        this.handY = 44;
                        break;
                    case 1:
                        this.handX = 146;
                        this.handY = 44;
                        break;
                    case 2:
                        this.handX = 58;
                        this.handY = 131;
                        break;
                    case 3:
                        this.handX = 146;
                        this.handY = 131;
                        break;
                }
                drawHand(g, this.handX, this.handY);
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 5:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, TOPLEFT);
                g.setColor(TITLE_COLOR);
                // State 5 describes SKILL[cursor], so cursor must be 0 to 4. The title is centred on
                // x=88.
                g.drawString(new StringBuffer().append(SKILL[this.cursor]).append(OTHER_STR[7]).toString(), (this.GAME_LEFT + GAME_WD) >> 1, this.GAME_TOP + 30, TOPCENTER);
                g.setColor(0);
                this.tmpX = this.GAME_LEFT + 30;
                this.tmpY = this.GAME_TOP + 60;
                g.drawString(new StringBuffer().append(OTHER_STR[8]).append(sMONEY[this.cursor]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                this.tmpY = this.GAME_TOP + 80;
                if (this.cursor == 0 || this.cursor == 1) {
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(OTHER_STR[10]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.cursor == 2) {
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(SKILL[0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.cursor == 3 || this.cursor == 4) {
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(SKILL[this.cursor - 1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                }
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 6:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, TOPLEFT);
                g.setColor(TITLE_COLOR);
                g.drawString(new StringBuffer().append(this.tmpStr).append(OTHER_STR[7]).toString(), (this.GAME_LEFT + GAME_WD) >> 1, this.GAME_TOP + 30, TOPCENTER);
                g.setColor(0);
                this.tmpX = this.GAME_LEFT + 30;
                this.tmpY = this.GAME_TOP + 60;
                if (this.tmpStr.equals(BUILD1[0][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[0][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD1[2][0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD1[0][2])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[0][2]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD1[1][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD1[1][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[1][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD1[0][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD1[1][2])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[1][2]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD1[1][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD1[2][0])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[2][0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(OTHER_STR[10]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD1[2][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[2][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD1[0][2]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpX += Font.getDefaultFont().stringWidth(OTHER_STR[9]);
                    this.tmpY += this.fontHeight + 3;
                    g.drawString(BUILD1[1][2], this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD2[0][0]) || this.tmpStr.equals(BUILD2[1][0])) {
                    // Rows 0 and 1 of BUILD2 share the level-0 text. The cost is read from column
                    // 0 of the matched row, the level-0 cost that gameKey charges.
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[this.tmpStr.equals(BUILD2[0][0]) ? 0 : 1][0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(OTHER_STR[10]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD2[0][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[0][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(SKILL[0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD2[1][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[1][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(SKILL[1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD2[2][0])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[2][0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD2[0][0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpX += Font.getDefaultFont().stringWidth(OTHER_STR[9]);
                    this.tmpY += this.fontHeight + 3;
                    g.drawString(BUILD2[1][0], this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD2[2][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[2][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD2[1][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpX += Font.getDefaultFont().stringWidth(OTHER_STR[9]);
                    this.tmpY += this.fontHeight + 3;
                    g.drawString(SKILL[2], this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD2[3][0])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[3][0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD2[2][0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD2[3][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[3][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(SKILL[3]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD2[4][0])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[4][0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD2[3][0]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                } else if (this.tmpStr.equals(BUILD2[4][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[4][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD2[3][1]).toString(), this.tmpX, this.tmpY, TOPLEFT);
                    this.tmpX += Font.getDefaultFont().stringWidth(OTHER_STR[9]);
                    this.tmpY += this.fontHeight + 3;
                    g.drawString(SKILL[4], this.tmpX, this.tmpY, TOPLEFT);
                }
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 8:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, TOPLEFT);
                this.tmpX = this.GAME_LEFT + 30;
                this.tmpY = this.GAME_TOP + 40;
                g.setColor(TITLE_COLOR);
                g.drawString(ARMS[this.cursor], this.GAME_LEFT + 70, this.tmpY, TOPLEFT);
                g.setColor(0);
                g.drawString(new StringBuffer().append(OTHER_STR[12]).append(this.waitPeople[this.cursor] - this.tmpInt).toString(), this.tmpX + 40, this.tmpY + 20, TOPLEFT);
                g.drawString(new StringBuffer().append(OTHER_STR[13]).append(this.aCount[this.cursor] + this.tmpInt).toString(), this.tmpX + 40, this.tmpY + 40, TOPLEFT);
                // These two lines are centred on x=88 by their baseline.
                g.drawString(OTHER_STR[15], (this.GAME_LEFT + GAME_WD) >> 1, this.tmpY + 72, BCENTER);
                g.drawString(OTHER_STR[16], (this.GAME_LEFT + GAME_WD) >> 1, this.tmpY + 89, BCENTER);
                g.setClip(this.tmpX, this.tmpY, 35, 35);
                g.drawImage(this.imgPeople, this.tmpX - (105 * this.cursor), this.tmpY, TOPLEFT);
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 30:
            case 40:
            case 41:
                g.drawImage(this.imgWarMap, this.GAME_LEFT, this.GAME_TOP, TOPLEFT);
                if (this.gameState == 20 || this.gameState == 21 || this.gameState == 23 || this.gameState == 30 || this.gameState == 40 || this.gameState == 41) {
                    for (this.i = 0; this.i < 5; this.i++) {
                        for (this.j = 0; this.j < 5; this.j++) {
                            if (this.warMap[this.i][this.j] >= 0) {
                                this.tmpX = this.GAME_LEFT + (this.i * 35);
                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                g.setClip(this.tmpX, this.tmpY, 35, 35);
                                g.drawImage(this.imgPeople, this.tmpX - (105 * this.warMap[this.i][this.j]), this.tmpY, TOPLEFT);
                                if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                    drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                }
                                if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                    drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                }
                            }
                        }
                    }
                    if (this.gameState == 30) {
                        // explosion on the attacked cell
                        if (this.oldGameState == 24) {
                            g.setClip(this.selTmpX * 35 + 2, this.selTmpY * 35 + 20, 30, 30);
                            g.drawImage(this.imgBoom, this.selTmpX * 35 + 2 - (this.tmpInt >= 3 ? this.tmpInt * 30 : 0), this.selTmpY * 35 + 20, TOPLEFT);
                        } else if (this.oldGameState == 26) {
                            g.setClip(this.eTmpX * 35 + 2, this.eTmpY * 35 + 20, 30, 30);
                            g.drawImage(this.imgBoom, this.eTmpX * 35 + 2 - (this.tmpInt >= 3 ? this.tmpInt * 30 : 0), this.eTmpY * 35 + 20, TOPLEFT);
                        }
                    } else if (this.gameState == 40 || this.gameState == 41) {
                        g.setClip(this.GAME_LEFT + 22, this.GAME_TOP + 86, 131, 31);
                        if (this.gameState == 41) {
                            int warCount = 0;
                            for (this.i = 0; this.i < 6; this.i++) {
                                for (this.j = 0; this.j < 6; this.j++) {
                                    if (this.mapSearch[this.i][this.j] == 20) {
                                        warCount++;
                                    }
                                }
                            }
                            int takenCities = 0;
                            for (int i = 0; i < this.enemyCityState.length; i++) {
                                if (this.enemyCityState[i] == 1) {
                                    takenCities++;
                                }
                            }
                            g.drawImage(this.imgOver, this.GAME_LEFT + 22 - (takenCities >= 6 ? 262 : 0), this.GAME_TOP + 86, TOPLEFT);
                        } else {
                            g.drawImage(this.imgOver, this.GAME_LEFT + 22 - 131, this.GAME_TOP + 86, TOPLEFT);
                        }
                    }
                } else if (this.gameState == 22) {
                    // tmpInt is the animation step of the moving unit
                    for (this.i = 0; this.i < 5; this.i++) {
                        for (this.j = 0; this.j < 5; this.j++) {
                            if (this.warMap[this.i][this.j] >= 0) {
                                if (this.warMap[this.i][this.j] == this.warMap[this.selX][this.selY]) {
                                    if (Math.abs(this.selTmpX - this.selX) + Math.abs(this.selTmpY - this.selY) == 1) {
                                        if (this.selTmpX > this.selX) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.selTmpX < this.selX) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.selTmpY > this.selY) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                            }
                                        } else if (this.selTmpY < this.selY) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                            }
                                        }
                                        g.setClip(this.tmpX, this.tmpY, 35, 35);
                                        g.drawImage(this.imgPeople, (this.tmpX - (105 * this.warMap[this.i][this.j])) - (this.tmpInt == 2 || this.tmpInt == 0 ? 0 : 35), this.tmpY, TOPLEFT);
                                    } else if (Math.abs(this.selTmpX - this.selX) + Math.abs(this.selTmpY - this.selY) == 2) {
                                        if (this.selTmpX == this.selX + 2) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.selTmpX == this.selX - 2) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.selTmpY == this.selY + 2) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                        } else if (this.selTmpY == this.selY - 2) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                        } else if (this.selTmpX == this.selX - 1 && this.selTmpY == this.selY - 1) {
                                            if (this.warMap[this.selX - 1][this.selY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 18;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                }
                                            } else if (this.warMap[this.selX][this.selY - 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 18;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                }
                                            }
                                        } else if (this.selTmpX == this.selX - 1 && this.selTmpY == this.selY + 1) {
                                            if (this.warMap[this.selX - 1][this.selY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 18;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                }
                                            } else if (this.warMap[this.selX][this.selY + 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 18;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                }
                                            }
                                        } else if (this.selTmpX == this.selX + 1 && this.selTmpY == this.selY - 1) {
                                            if (this.warMap[this.selX + 1][this.selY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 18;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                }
                                            } else if (this.warMap[this.selX][this.selY - 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 18;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                }
                                            }
                                        } else if (this.selTmpX == this.selX + 1 && this.selTmpY == this.selY + 1) {
                                            if (this.warMap[this.selX + 1][this.selY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 18;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                }
                                            } else if (this.warMap[this.selX][this.selY + 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 18;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                }
                                            }
                                        }
                                        g.setClip(this.tmpX, this.tmpY, 35, 35);
                                        g.drawImage(this.imgPeople, (this.tmpX - (105 * this.warMap[this.i][this.j])) - (this.tmpInt == 2 || this.tmpInt == 0 || this.tmpInt == 4 ? 0 : 35), this.tmpY, TOPLEFT);
                                        if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                            drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                        }
                                        if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                            drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                        }
                                    }
                                } else {
                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                    g.setClip(this.tmpX, this.tmpY, 35, 35);
                                    g.drawImage(this.imgPeople, this.tmpX - (105 * this.warMap[this.i][this.j]), this.tmpY, TOPLEFT);
                                    if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                        drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                    if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                        drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                }
                            }
                        }
                    }
                } else if (this.gameState == 25) {
                    for (this.i = 0; this.i < 5; this.i++) {
                        for (this.j = 0; this.j < 5; this.j++) {
                            if (this.warMap[this.i][this.j] >= 0) {
                                if (this.warMap[this.i][this.j] == this.warMap[this.eX][this.eY]) {
                                    if (Math.abs(this.eTmpX - this.eX) + Math.abs(this.eTmpY - this.eY) == 1) {
                                        if (this.eTmpX > this.eX) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.eTmpX < this.eX) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.eTmpY > this.eY) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                            }
                                        } else if (this.eTmpY < this.eY) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                            }
                                        }
                                        g.setClip(this.tmpX, this.tmpY, 35, 35);
                                        g.drawImage(this.imgPeople, (this.tmpX - (105 * this.warMap[this.i][this.j])) - (this.tmpInt == 2 || this.tmpInt == 0 ? 0 : 35), this.tmpY, TOPLEFT);
                                    } else if (Math.abs(this.eTmpX - this.eX) + Math.abs(this.eTmpY - this.eY) == 2) {
                                        if (this.eTmpX == this.eX + 2) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.eTmpX == this.eX - 2) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.eTmpY == this.eY + 2) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                        } else if (this.eTmpY == this.eY - 2) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                        } else if (this.eTmpX == this.eX - 1 && this.eTmpY == this.eY - 1) {
                                            if (this.warMap[this.eX - 1][this.eY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 18;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                }
                                            } else if (this.warMap[this.eX][this.eY - 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 18;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                }
                                            }
                                        } else if (this.eTmpX == this.eX - 1 && this.eTmpY == this.eY + 1) {
                                            if (this.warMap[this.eX - 1][this.eY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 18;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                }
                                            } else if (this.warMap[this.eX][this.eY + 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 18;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                }
                                            }
                                        } else if (this.eTmpX == this.eX + 1 && this.eTmpY == this.eY - 1) {
                                            if (this.warMap[this.eX + 1][this.eY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 18;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                }
                                            } else if (this.warMap[this.eX][this.eY - 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 18;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                }
                                            }
                                        } else if (this.eTmpX == this.eX + 1 && this.eTmpY == this.eY + 1) {
                                            if (this.warMap[this.eX + 1][this.eY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 18;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                }
                                            } else if (this.warMap[this.eX][this.eY + 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 18;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                }
                                            }
                                        }
                                        g.setClip(this.tmpX, this.tmpY, 35, 35);
                                        g.drawImage(this.imgPeople, (this.tmpX - (105 * this.warMap[this.i][this.j])) - (this.tmpInt == 2 || this.tmpInt == 0 || this.tmpInt == 4 ? 0 : 35), this.tmpY, TOPLEFT);
                                        if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                            drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                        }
                                        if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                            drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                        }
                                    }
                                } else {
                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                    g.setClip(this.tmpX, this.tmpY, 35, 35);
                                    g.drawImage(this.imgPeople, this.tmpX - (105 * this.warMap[this.i][this.j]), this.tmpY, TOPLEFT);
                                    if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                        drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                    if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                        drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                }
                            }
                        }
                    }
                } else if (this.gameState == 24 || this.gameState == 26) {
                    for (this.i = 0; this.i < 5; this.i++) {
                        for (this.j = 0; this.j < 5; this.j++) {
                            if (this.warMap[this.i][this.j] >= 0) {
                                if ((this.gameState == 24 && this.warMap[this.i][this.j] == this.warMap[this.selX][this.selY]) || (this.gameState == 26 && this.warMap[this.i][this.j] == this.warMap[this.eX][this.eY])) {
                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                    g.setClip(this.tmpX, this.tmpY, 35, 35);
                                    g.drawImage(this.imgPeople, (this.tmpX - (105 * this.warMap[this.i][this.j])) - (this.tmpInt == 1 || this.tmpInt == 3 ? 70 : 0), this.tmpY, TOPLEFT);
                                    if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                        drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                    if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                        drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                } else {
                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                    g.setClip(this.tmpX, this.tmpY, 35, 35);
                                    g.drawImage(this.imgPeople, this.tmpX - (105 * this.warMap[this.i][this.j]), this.tmpY, TOPLEFT);
                                    if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                        drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                    if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                        drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                }
                            }
                        }
                    }
                    if (this.gameState == 24) {
                        if (this.warMap[this.selX][this.selY] == 1 || this.warMap[this.selX][this.selY] == 2) {
                            if (this.selTmpY == this.selY) {
                                this.tmpX = this.GAME_LEFT + (this.selX * 35) + (this.tempInt * 35) + 17;
                                this.tmpY = this.GAME_TOP + 19 + (this.selY * 35) + 17;
                                g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                                g.drawImage(this.imgABullet, this.tmpX, this.tmpY, TOPLEFT);
                            } else if (this.selTmpX == this.selX) {
                                this.tmpX = this.GAME_LEFT + (this.selX * 35) + 17;
                                if (this.selTmpY > this.selY) {
                                    this.tmpY = this.GAME_TOP + 19 + (this.selY * 35) + 17 + (this.tempInt * 35);
                                } else {
                                    this.tmpY = this.GAME_TOP + 19 + (this.selY * 35) + 17 - (this.tempInt * 35);
                                }
                                g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                                g.drawImage(this.imgABullet, this.tmpX, this.tmpY, TOPLEFT);
                            } else {
                                this.tmpX = this.GAME_LEFT + (this.selX * 35) + (this.tempInt * 50) + 17;
                                this.tmpY = this.GAME_TOP + (this.selY * 35) + ((((this.tempInt * 50) * (this.selTmpY - this.selY)) / (this.selTmpX - this.selX)) + 17);
                                if (this.tmpX <= this.selTmpX * 35) {
                                    g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                                    g.drawImage(this.imgABullet, this.tmpX, this.tmpY, TOPLEFT);
                                }
                            }
                        }
                    } else if (this.gameState == 26 && (this.warMap[this.eX][this.eY] == 6 || this.warMap[this.eX][this.eY] == 7)) {
                        if (this.eTmpY == this.eY) {
                            this.tmpX = this.GAME_LEFT + (this.eX * 35) - (this.tempInt * 35) + 17;
                            this.tmpY = this.GAME_TOP + 19 + (this.eY * 35) + 17;
                            g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                            g.drawImage(this.imgEBullet, this.tmpX, this.tmpY, TOPLEFT);
                        } else if (this.eTmpX == this.eX) {
                            this.tmpX = this.GAME_LEFT + (this.eX * 35) + 17;
                            if (this.eTmpY > this.eY) {
                                this.tmpY = this.GAME_TOP + 19 + (this.eY * 35) + 17 + (this.tempInt * 35);
                            } else {
                                this.tmpY = this.GAME_TOP + 19 + (this.eY * 35) + 17 - (this.tempInt * 35);
                            }
                            g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                            g.drawImage(this.imgEBullet, this.tmpX, this.tmpY, TOPLEFT);
                        } else {
                            this.tmpX = (this.GAME_LEFT + (this.eX * 35)) - (this.tempInt * 50);
                            this.tmpY = this.GAME_TOP + ((this.eY * 35) - ((this.tempInt * 50) * (this.eTmpY - this.eY)) / (this.eTmpX - this.eX)) + 17;
                            this.tmpX += 17;
                            if (this.tmpX >= this.eTmpX * 35) {
                                g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                                g.drawImage(this.imgEBullet, this.tmpX, this.tmpY, TOPLEFT);
                            }
                        }
                    }
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
                if (this.gameState < 40) {
                    if (this.gameState != 22) {
                        this.tmpX = this.GAME_LEFT + (this.selX * 35);
                        this.tmpY = this.GAME_TOP + 14 + (this.selY * 35);
                        g.setColor(248, 245, 14);
                        g.fillRect(this.tmpX, this.tmpY, 3, 35);
                        g.fillRect((this.tmpX + 35) - 3, this.tmpY, 3, 35);
                        g.fillRect(this.tmpX, this.tmpY, 35, 3);
                        g.fillRect(this.tmpX, (this.tmpY + 35) - 3, 35, 3);
                    }
                    if (this.warMap[this.selTmpX][this.selTmpY] < 5) {
                        g.setColor(0, 255, 0);
                    } else {
                        g.setColor(255, 0, 0);
                    }
                    this.tmpX = this.GAME_LEFT + (this.selTmpX * 35);
                    this.tmpY = this.GAME_TOP + 14 + (this.selTmpY * 35);
                    g.fillRect(this.tmpX, this.tmpY, 3, 35);
                    g.fillRect((this.tmpX + 35) - 3, this.tmpY, 3, 35);
                    g.fillRect(this.tmpX, this.tmpY, 35, 3);
                    g.fillRect(this.tmpX, (this.tmpY + 35) - 3, 35, 3);
                    break;
                }
                break;
        }
        g.setClip(this.GAME_LEFT, this.GAME_TOP, GAME_WD, GAME_HI);
    }

	private void gameRun() {
		switch (gameState) {
		case 0:
			if (curMain == 0) {
				curStr = BUILD1[0][bLevel[0] - 1];
			} else if (curMain == 1) {
				curStr = BUILD1[1][bLevel[1] - 1];
			} else {
				curStr = OTHER_STR[11];
			}
			break;
		case 20:
			// 开始战斗
			waitTime = 100;
			if (!isRaid) {
				if (month == 1) {
					// 1月
					eCount[0] = getRandValue(5) + 4;
					eCount[1] = getRandValue(3) + 2;
					eCount[2] = 1;
					eCount[3] = 0;
					eCount[4] = 0;
				} else if (month == 2) {
					eCount[0] = getRandValue(9) + 16;
					eCount[1] = getRandValue(5) + 8;
					eCount[2] = getRandValue(5) + 4;
					eCount[3] = getRandValue(3) + 2;
					eCount[4] = 0;
				} else if (month == 3) {
					eCount[0] = getRandValue(17) + 32;
					eCount[1] = getRandValue(5) + 28;
					eCount[2] = getRandValue(5) + 20;
					eCount[3] = getRandValue(5) + 12;
					eCount[4] = getRandValue(3) + 2;
				} else if (month >= 4) {
					eCount[0] = getRandValue(9) + 88;
					eCount[1] = getRandValue(17) + 32;
					eCount[2] = getRandValue(5) + 28;
					eCount[3] = getRandValue(5) + 20;
					eCount[4] = getRandValue(5) + 12;
				}
			}
			tmpInt = 0;
			tempInt = 0;
			// 初始战斗单位
			for (i = 0; i < 5; i++) {
				if (aCount[i] > 0) {
					warMap[0][i] = i;

					// 甲方当前军团位置
					selX = 0;
					selTmpX = 0;
					selY = warMap[0][i];
					selTmpY = warMap[0][i];
					aCur = i;
				} else {
					warMap[0][i] = -1;
				}
				if (eCount[i] > 0) {
					warMap[4][i] = i + 5;

					eX = 4;
					eY = i;
					eCur = i;
				} else {
					warMap[4][i] = -1;
				}
				warMap[1][i] = warMap[2][i] = warMap[3][i] = -1;

				aLife[i] = LIFE[i][aLevel[i] == 2 ? 1 : 0];
				aAttack[i] = ATTACK[i][aLevel[i] == 2 ? 1 : 0];
				aAll[i] = aCount[i];
				aTime[i] = 0;

				eLife[i] = LIFE[i][1];
				eAttack[i] = ATTACK[i][1];
				eAll[i] = eCount[i];
				eTime[i] = 0;
			}

			if (selY >= eY) {
				if (selY == 1 || selY == 2) {
					gameState = 23;
				} else {
					gameState = 21;
				}
			} else {
				if (eY == 1 || eY == 2) {
					gameState = 26;
					eTmpX = selX;
					eTmpY = selY;
				} else {
					if (eY == 0) {
						eTmpX = eX - 1;
					} else {
						eTmpX = eX - 2;
					}
					eTmpY = eY;
					gameState = 25;
				}
			}
			break;
		case 22:
			waitTime = 200;
			tmpInt++;
			if ((Math.abs(selTmpX - selX) + Math.abs(selTmpY - selY) == 1)
					&& tmpInt >= 2
					|| (Math.abs(selTmpX - selX) + Math.abs(selTmpY - selY) == 2)
					&& tmpInt >= 4) {
				if ((selTmpX > 0 && warMap[selTmpX - 1][selTmpY] >= 5)
						|| (selTmpX < 4 && warMap[selTmpX + 1][selTmpY] >= 5)
						|| (selTmpY > 0 && warMap[selTmpX][selTmpY - 1] >= 5)
						|| (selTmpY < 4 && warMap[selTmpX][selTmpY + 1] >= 5)) {
					// 结束移动，开始打敌人
					warMap[selTmpX][selTmpY] = warMap[selX][selY];
					warMap[selX][selY] = -1;
					selX = selTmpX;
					selY = selTmpY;
					gameState = 23;
				} else {

					// 找出当前移动军团编号
					aeCur(false);
					// 确定X Y方向
					for (i = 0; i < 5; i++) {
						for (j = 0; j < 5; j++) {
							if (warMap[i][j] == eCur + 5) {
								eX = i;
								eY = j;
							}
						}
					}

					aeCur(true);
					// 战斗图数据改变
					warMap[selTmpX][selTmpY] = warMap[selX][selY];
					warMap[selX][selY] = -1;

					// 确定X、Y
					for (i = 0; i < 5; i++) {
						for (j = 0; j < 5; j++) {
							if (warMap[i][j] == aCur) {
								selX = i;
								selY = j;
								selTmpX = i;
								selTmpY = j;
							}
						}
					}
					ePosition();
				}
				tmpInt = 0;
			}
			break;
		case 24:
			waitTime = 100;
			tmpInt++;
			tempInt++;
			// 甲方轰炸乙方
			if (warMap[selX][selY] == 1 || warMap[selX][selY] == 2) {
				if (tmpInt >= Math.abs(selTmpX - selX)
						+ Math.abs(selTmpY - selY)) {
					tmpInt = 0;
					oldGameState = 24;
					gameState = 30;
					tempInt = 0;
				}
			} else {
				if (tmpInt >= 2) {
					tmpInt = 0;
					oldGameState = 24;
					gameState = 30;
					tempInt = 0;
				}
			}
			break;
		case 25:
			waitTime = 200;
			tmpInt++;
			if (Math.abs(eTmpX - eX) + Math.abs(eTmpY - eY) == 1 && tmpInt >= 2
					|| Math.abs(eTmpX - eX) + Math.abs(eTmpY - eY) == 2
					&& tmpInt >= 4) {
				// 先通过判断看是否能战斗
				if (eTmpX > 0 && warMap[eTmpX - 1][eTmpY] >= 0
						&& warMap[eTmpX - 1][eTmpY] <= 4) {
					// 结束移动，开始打敌人
					warMap[eTmpX][eTmpY] = warMap[eX][eY];
					warMap[eX][eY] = -1;
					eX = eTmpX;
					eY = eTmpY;
					eTmpX--;
					// 结束移动，开始打敌人
					gameState = 26;
				} else if (eTmpX < 4 && warMap[eTmpX + 1][eTmpY] >= 0
						&& warMap[eTmpX + 1][eTmpY] <= 4) {
					// 结束移动，开始打敌人
					warMap[eTmpX][eTmpY] = warMap[eX][eY];
					warMap[eX][eY] = -1;
					eX = eTmpX;
					eY = eTmpY;
					eTmpX++;
					// 结束移动，开始打敌人
					gameState = 26;
				} else if (eTmpY > 0 && warMap[eTmpX][eTmpY - 1] >= 0
						&& warMap[eTmpX][eTmpY - 1] <= 4) {
					// 结束移动，开始打敌人
					warMap[eTmpX][eTmpY] = warMap[eX][eY];
					warMap[eX][eY] = -1;
					eX = eTmpX;
					eY = eTmpY;
					eTmpY--;
					// 结束移动，开始打敌人
					gameState = 26;
				} else if (eTmpY < 4 && warMap[eTmpX][eTmpY + 1] >= 0
						&& warMap[eTmpX][eTmpY + 1] <= 4) {
					// 结束移动，开始打敌人
					warMap[eTmpX][eTmpY] = warMap[eX][eY];
					warMap[eX][eY] = -1;
					eX = eTmpX;
					eY = eTmpY;
					eTmpY++;
					// 结束移动，开始打敌人
					gameState = 26;
				} else {
					// 不能打
					// 找出当前移动军团编号
					aeCur(false);
					// 移动至该位置
					warMap[eTmpX][eTmpY] = warMap[eX][eY];
					warMap[eX][eY] = -1;
					// 确定X Y方向
					for (i = 0; i < 5; i++) {
						for (j = 0; j < 5; j++) {
							if (warMap[i][j] == eCur + 5) {
								eX = i;
								eY = j;
							}
						}
					}
					// 反应轮到甲方
					if (warMap[selX][selY] == 1 || warMap[selX][selY] == 2) {
						gameState = 23;
					} else if (selX > 0 && warMap[selX - 1][selY] >= 5
							|| (selX < 4 && warMap[selX + 1][selY] >= 5)
							|| (selY > 0 && warMap[selX][selY - 1] >= 5)
							|| (selY < 4 && warMap[selX][selY + 1] >= 5)) {
						// 结束移动，开始打敌人
						gameState = 23;
					} else {
						gameState = 21;
					}
				}
				tmpInt = 0;
			}
			break;
		case 26:
			waitTime = 100;
			tmpInt++;
			tempInt++;
			// 乙方轰炸甲方
			if (warMap[eX][eY] == 6 || warMap[eX][eY] == 7) {
				if (tmpInt >= Math.abs(eTmpX - eX)
						+ Math.abs(eTmpY - eY)) {
					tmpInt = 0;
					oldGameState = 26;
					gameState = 30;
					tempInt = 0;
				}
			} else {
				if (tmpInt >= 4) {
					tmpInt = 0;
					oldGameState = 26;
					gameState = 30;
					tempInt = 0;
				}
			}
			break;
		case 30:
			waitTime = 100;
			tmpInt++;
			if (tmpInt == 4) {
				if (oldGameState == 26) {
					// 乙方瞄准甲方
					aTime[warMap[eTmpX][eTmpY]] += eCount[warMap[eX][eY] - 5]
							* eAttack[warMap[eX][eY] - 5];
					aCount[warMap[eTmpX][eTmpY]] = aAll[warMap[eTmpX][eTmpY]]
							- aTime[warMap[eTmpX][eTmpY]]
							/ aLife[warMap[eTmpX][eTmpY]];
					if (aCount[warMap[eTmpX][eTmpY]] <= 0) {
						aCount[warMap[eTmpX][eTmpY]] = 0;
					}
					// 本方炸没了--败
					if (aCount[0] == 0 && aCount[1] == 0 && aCount[2] == 0
							&& aCount[3] == 0 && aCount[4] == 0) {
						// 将其从战斗图上去掉
						warMap[eTmpX][eTmpY] = -1;
						gameState = 40;
					} else {
						if (aCount[warMap[eTmpX][eTmpY]] <= 0) {
							if (warMap[eTmpX][eTmpY] == aCur) {
								// 更换主要军团
								aeCur(true);
								warMap[eTmpX][eTmpY] = -1;
								for (i = 0; i < 5; i++) {
									for (j = 0; j < 5; j++) {
										if (warMap[i][j] == aCur) {
											selX = i;
											selY = j;
											selTmpX = i;
											selTmpY = j;
										}
									}
								}
							} else {
								// 将这个点去掉
								warMap[eTmpX][eTmpY] = -1;
							}
						}
						// 哪方先行攻击
						if (warMap[selX][selY] == 1 || warMap[selX][selY] == 2) {
							gameState = 23;
						} else if (selX > 0 && warMap[selX - 1][selY] >= 5
								|| (selX < 4 && warMap[selX + 1][selY] >= 5)
								|| (selY > 0 && warMap[selX][selY - 1] >= 5)
								|| (selY < 4 && warMap[selX][selY + 1] >= 5)) {
							gameState = 23;
						} else {
							gameState = 21;
						}
						aeCur(false);
						// 确定X Y方向
						for (i = 0; i < 5; i++) {
							for (j = 0; j < 5; j++) {
								if (warMap[i][j] == eCur + 5) {
									eX = i;
									eY = j;
								}
							}
						}
					}
				} else if (oldGameState == 24) {
					// 乙方多少兵
					eTime[warMap[selTmpX][selTmpY] - 5] += aCount[warMap[selX][selY]]
							* aAttack[warMap[selX][selY]];
					eCount[warMap[selTmpX][selTmpY] - 5] = eAll[warMap[selTmpX][selTmpY] - 5]
							- eTime[warMap[selTmpX][selTmpY] - 5]
							/ eLife[warMap[selTmpX][selTmpY] - 5];
					if (eCount[warMap[selTmpX][selTmpY] - 5] <= 0) {
						eCount[warMap[selTmpX][selTmpY] - 5] = 0;
					}
					// 乙方炸没了--胜
					if (eCount[0] == 0 && eCount[1] == 0 && eCount[2] == 0
							&& eCount[3] == 0 && eCount[4] == 0) {
						// 将其从战斗图上去掉
						warMap[selTmpX][selTmpY] = -1;
						gameState = 41;
						enemyCityState[playerPos] = 1;
					} else {
						if (eCount[warMap[selTmpX][selTmpY] - 5] <= 0) {
							// 若其为当前兵
							if (warMap[selTmpX][selTmpY] == eCur + 5) {
								// 更换主要军团
								aeCur(false);
								warMap[selTmpX][selTmpY] = -1;
								for (i = 0; i < 5; i++) {
									for (j = 0; j < 5; j++) {
										if (warMap[i][j] == eCur + 5) {
											eX = i;
											eY = j;
										}
									}
								}
							} else {
								// 将这个点去掉
								warMap[selTmpX][selTmpY] = -1;
							}
						}
						aeCur(true);
						// 再确定X Y方向

						for (i = 0; i < 5; i++) {
							for (j = 0; j < 5; j++) {
								if (warMap[i][j] == aCur) {
									selX = i;
									selY = j;
									selTmpX = i;
									selTmpY = j;
								}
							}
						}
						ePosition();
					}
				}
				tmpInt = 0;
				tempInt = 0;
			}
			break;
		case 40:
		case 41:
			waitTime = 1500;
			tempInt++;
			if (tempInt >= 3) {
				// 本方全灭,则游戏结束
				if (gameState == 40) {
					// 玩家回到菜单
					gameState = 0;
					state = 2;
					isGaming = false;
					// 最大项数
					maxCursor = MENU_STR.length;
					cursor = 0;
					try {
						imgTitle = imgLoad("title.png");
					} catch (Exception e) {
						System.out.println("img error: " + e.toString());
					}
				} else {
					// 进入其它回合
					tmpInt = 0;
					int takenCities = 0;
					for (int i = 0; i < enemyCityState.length; i++) {
						if (enemyCityState[i] == 1) {
							takenCities++;
						}
					}
					// 如果胜利攻取全部城市
					if (takenCities >= 6) {
						// 玩家回到菜单
						gameState = 0;
						state = 2;
						isGaming = false;
						// 最大项数
						maxCursor = MENU_STR.length;
						cursor = 0;
						try {
							imgTitle = imgLoad("title.png");
						} catch (Exception e) {
							System.out.println("img error: " + e.toString());
						}
					} else {
						gameState = 0;
						state = mainState;
					}
					waitTime = 100;
				}
			}
			break;
		}
	}

	/**
	 * 画出手型
	 * 
	 * @param g
	 * @param x
	 * @param y
	 */
	public void drawHand(Graphics g, int x, int y) {
		// 0左 1右
		int shakeX = systemCount % 2;
		// shakeX alternates 0 and 1, so the hand shakes by one pixel each frame.
		g.setClip(x + shakeX, y, 18, 16);
		g.drawImage(imgSmallImage, x - 288 + shakeX, y - 18, 0);
	}

	/**
	 * 画出人物站立位置
	 * 
	 * @param g
	 * @param dir
	 *            朝向 0左 1右 2上 3下
	 * @param x
	 *            坐标X
	 * @param y
	 *            坐标Y
	 */
	public void drawPlayer(Graphics g, int dir, int x, int y) {
		int walkFrame = 0;
		if (!isPlayerMoving) {
			walkFrame = 0;
		} else {
			walkFrame = (systemCount % 4) / 2;
		}
		int left = x - 7;
		int top = y - 24;
		g.setClip(left, top, 15, 24);
		switch (dir) {
		case 0:
			g.drawImage(imgPlayer, left - 30 - walkFrame * 15, top, 0);
			break;
		case 1:
			g.drawImage(imgPlayer, left - 0 - walkFrame * 15, top, 0);
			break;
		case 2:
			g.drawImage(imgPlayer, left - 60 - walkFrame * 15, top, 0);
			break;
		case 3:
			g.drawImage(imgPlayer, left - 90 - walkFrame * 15, top, 0);
			break;
		}
	}

	/**
	 * 地图上的手型光标
	 * 
	 * @param g
	 * @param place
	 *            参照mainCursorPos
	 */
	private void drawMainCursor(Graphics g, int place) {
		g.setClip(0, 0, SCREEN_WD, SCREEN_HI);
		g.drawImage(imgHand, mainCursorPos[place][0] - systemCount % 2,
				mainCursorPos[place][1], 0);
	}

	private void walkRoad() {
		if (positionStart != 0) {
			positionIndex--;
			if (positionIndex < 0) {
				hasMoved = true;
				isPlayerMoving = false;
				playerPos = mainCursor;
			} else {
				playerX = road[roadIndex][positionIndex][0];
				playerY = road[roadIndex][positionIndex][1];
			}
		} else {
			positionIndex++;
			if (positionIndex > positionLength) {
				hasMoved = true;
				isPlayerMoving = false;
				playerPos = mainCursor;
			} else {
				playerX = road[roadIndex][positionIndex][0];
				playerY = road[roadIndex][positionIndex][1];
			}
		}
	}

	private void drawInfo(Graphics g) {
		// 客服信息
		int tempY = 10;
		g.setColor(INFO_COLOR);
		g.setClip(0, 0, SCREEN_WD, SCREEN_HI);
		for (int i = 0; i < INFO_STR.length; i++) {
			g.drawString(INFO_STR[i], 88, tempY, Graphics.HCENTER
					| Graphics.TOP);
			tempY += 16;
		}
	}
}
