package hero;

import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;

public class HeroCanvas extends FullCanvas implements Runnable {
	//系统字符串
	private static final String[] MENU_STR = {"开始游戏", "载入进度", "音效:", "游戏帮助", "客服信息", "退出游戏"};
	private static final String[] LEVEL_STR = {"容易", "中等", "困难"};
	private byte key;
	private int GAME_LEFT = 0;
	//系统
	private int fontHeight;
	//状态
	private boolean isSound;	//音乐音效是否开启
	private int state;	    //正在显示的界面
	private int oldState;
	private int gameState;
	private int oldGameState;	//保存上一个状态用以恢复
	private boolean isGaming;	//是否在游戏中，即是否曾经选择过开始游戏
	private int isUpdate;
	private int isSearch;		//是否搜寻敌人
	private int waitTime;		//重新出发需要的时间
	private Vector infoLines;
	private int infoTop;	//关于界面最上方的当前行数
	private int cursor;		//当前光标位置
	private int maxCursor;  //当前光标边界位置
	private int loop;	    //弹出消息的时间
	//游戏
	private int level;		//{0,1,2}游戏预设等级
	private int nextMoney;	//当天增加的金钱
	private int[] waitPeople;	//待征兵数量
	private boolean isRaid;
	//主界面
	private boolean isPlayerMoving = false;	//玩家是否移动
	private boolean hasMoved = false;		//玩家是否已移动
	private int playerDir = 1;	//玩家移动方向
	private int mainCursor = 3;	//主界面光标位置
	private int playerPos = 3;	//玩家位置，{0,...,6}
	private int positionIndex = 0;	//points index in roads
	private int positionLength = 0;	//points length in roads
	private int positionStart = 0;	//points start in roads
	private int roadIndex = 0;		//路径选择(内部)
	//主界面常量
	private int[] enemyCityState = {0, 0, 0, 0, 0, 0, 0};//敌人城市的状态，不为0表示已经攻打过
	//兵种
	private static final String[] ARMS = {"枪兵", "弓兵", "魔法师", "魔导师", "大法师"};

	private void runKey() {
		switch (state) {
			case 2:
			case 10:
				if (key == 1) {
					// The menu cursor wraps around: moving up from 0 goes to the last item, and
					// moving down from the last goes back to 0.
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
					if (state == 2) {
						switch (cursor) {
							case 0:
								oldState = 2;
								state = 5;
								// The difficulty screen reuses cursor and maxCursor, so its bound
								// must be set here, before any wrap-around happens there.
								maxCursor = LEVEL_STR.length;
								break;
							case 1:
								// A saved game is started only if it was read successfully.
								// Otherwise a note is shown instead.
								if (this.readGame()) {
									this.newGame();
									this.state = 100;
									this.gameState = 0;
									isGaming = true;
									endBout(0);
								} else {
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
								infoNewLine("游戏简介：\n" +
										"     一个魔幻的世界里，到处充满着奇遇，同时也充满着危险，魔法骑士们将荣耀看的比生命还重要，" +
										"他们用自己的剑和魔法证明自己是世间最强的勇士，他们喜欢挑战，喜欢探索，同时他们也保卫着这个世界的和平，" +
										"共同抵抗黑暗势力，保卫这个魔幻世界不受到任何侵害。\n" +
										"游戏亮点：\n" +
										"     游戏的美术风格属于 Q 版卡通类型，整体色调鲜艳明快，操作简单，容易上手，借鉴了经典游戏英雄无敌中的很多元素，人物可爱容易被人接受，游戏中加入了模拟、建筑、策略、战斗等多种元素，可玩性很强。\n" +
										"游戏操作：\n" +
										"     游戏主页面中方向键和数字2、4、6、8键控制箭头移动，中间确定键呼出游戏选项菜单，左软键确定操作，右软键取消操作。人物只能在地图中固定的几个地点之间移动。" +
										"游戏主页面右软键弹出系统菜单，左软键结束回合；战斗中，方向键控制人物移动和选择敌人，按中间确认键进行攻击。" +
										"士兵分为远程部队和近战部队，近战部队需要移动到敌人近前才能攻击到敌人，且每次按兵种不同可以移动一或两步，" +
										"黄色方框为控制的部队，绿色方框为移动范围，红色方框选择攻击敌人。"
										, GAME_LEFT + 176 - 20);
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
						switch (cursor) {
							//返回游戏
							case 0:
								this.state = 100;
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
									this.state = 100;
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
								oldState = 20;
								state = 3;
								infoTop = 0;
								infoNewLine("游戏简介：\n" +
										"     一个魔幻的世界里，到处充满着奇遇，同时也充满着危险，魔法骑士们将荣耀看的比生命还重要，" +
										"他们用自己的剑和魔法证明自己是世间最强的勇士，他们喜欢挑战，喜欢探索，同时他们也保卫着这个世界的和平，" +
										"共同抵抗黑暗势力，保卫这个魔幻世界不受到任何侵害。\n" +
										"游戏亮点：\n" +
										"     游戏的美术风格属于 Q 版卡通类型，整体色调鲜艳明快，操作简单，容易上手，借鉴了经典游戏英雄无敌中的很多元素，人物可爱容易被人接受，游戏中加入了模拟、建筑、策略、战斗等多种元素，可玩性很强。\n" +
										"游戏操作：\n" +
										"     游戏主页面中方向键和数字2、4、6、8键控制箭头移动，中间确定键呼出游戏选项菜单，左软键确定操作，右软键取消操作。人物只能在地图中固定的几个地点之间移动。" +
										"游戏主页面右软键弹出系统菜单，左软键结束回合；战斗中，方向键控制人物移动和选择敌人，按中间确认键进行攻击。" +
										"士兵分为远程部队和近战部队，近战部队需要移动到敌人近前才能攻击到敌人，且每次按兵种不同可以移动一或两步，" +
										"黄色方框为控制的部队，绿色方框为移动范围，红色方框选择攻击敌人。"
										, GAME_LEFT + 176 - 20);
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
								this.state = 2;
								this.gameState = 0;
								this.key = 0;
								maxCursor = MENU_STR.length;
								cursor = 0;
								break;
						}
					}
					// The key is cleared so the same press is not handled again on the next pass.
					this.key = 0;
				} else if (key == 7 && state == 10) {
					state = 100;
					gameState = 0;
					key = 0;
				}
				break;
			case 3:
			case 4:
				if (key == 7) {
					// Leaving help or contact info goes back to the in-game menu once a game has
					// been started, and to the title menu otherwise. oldState is not used here.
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
							// Help scrolls only in state 3, and infoTop is kept between 0 and 45.
							if (infoTop >= 45) {
								infoTop = 45;
							}
						}
					}
				}
				break;
			case 5:
				if ((key == 6) || (key == 5)) {
					state = 6;
					oldState = 5;
					infoNewLine("     一个魔幻的世界里，到处充满着奇遇，同时也充满着危险，魔法骑士们将荣耀看的比生命还重要，" +
							"他们用自己的剑和魔法证明自己是世间最强的勇士，他们喜欢挑战，喜欢探索，同时他们也保卫着这个世界的和平，" +
							"共同抵抗黑暗势力，保卫这个魔幻世界不受到任何侵害。"
							, 130);
					infoTop = 0;
					// initGame runs before newGame, and both run while the story is still being
					// shown.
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
					// level follows the highlighted difficulty as it moves, so whatever is shown
					// when confirming becomes the game level.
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
				if (key == 7) {
					this.state = 100;
					this.isGaming = true;
					this.gameState = 0;
					key = 0;
				} else if (key == 2) {
					infoTop += 3;
					// 故事文字滚动完毕后进入游戏
					if (infoTop - 90 >= (infoLines.size() * (fontHeight + 1))) {
						this.state = 100;
						isGaming = true;
						gameState = 0;
						// waitTime is set to 1 only when the story scrolls to its end. Skipping it
						// with key 7 leaves waitTime unchanged.
						waitTime = 1;
						infoTop = 0;
					}
				}
				break;
			case 20:
				this.gameKey();
				break;
			//结束回合确认
			case 21:
				if ((key == 6) || (key == 5)) {
					// endBout(1) runs before the message is built, so the money and recruit counts
					// shown are the values endBout(1) left behind.
					endBout(1);
					this.state = 22;
					showNote("当天增加了 " + nextMoney + " 元钱\n" +
							OTHER_STR[12] + ARMS[0] + waitPeople[0] + ",\n" +
							OTHER_STR[12] + ARMS[1] + waitPeople[1] + ",\n" +
							OTHER_STR[12] + ARMS[2] + waitPeople[2] + ",\n" +
							OTHER_STR[12] + ARMS[3] + waitPeople[3] + ",\n" +
							OTHER_STR[12] + ARMS[4] + waitPeople[4] + "。\n", 3000, 100);
					key = 0;
				} else if (key == 7) {
					// loop = -1 ends the popup timer. The screen then returns to the state that
					// opened the popup.
					loop = -1;
					state = oldState;
					key = 0;
				}
				break;
			//回合结束消息
			case 22:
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
				// Any soft key or the select key closes these notes. They also put back the saved
				// gameState.
				if ((key == 7) || (key == 6) || (key == 5)) {
					loop = -1;
					state = oldState;
					gameState = oldGameState;
					key = 0;
				}
				break;
			case 100:
				// No input is handled while the player walks a road. The key stays set until the
				// walk ends.
				if (isPlayerMoving) {
					return;
				}
				// The main map cursor moves through places 0 to 6 and wraps around at both ends.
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
					showGameNote("是否结束回合？", 3000, 100, gameState);
					key = 0;
				}
				if (key == 5) {
					// Once a day the player may either move or order an attack. After a move,
					// nothing can be ordered. After an attack or update, only place 3 can still be
					// used.
					if (hasMoved || ((isSearch == 1 || isUpdate == 1) && mainCursor != 3)) {
						state = 23;
						showGameNote("今天已不能下达命令了，请明天再来！", 2000, 100, 0);
						// This leaves runKey's switch at once, so none of the selection code below
						// runs.
						break;
					}
					if (mainCursor == playerPos) {
						switch (mainCursor) {
							case 0:
								// A nonzero enemyCityState entry means that city was already
								// attacked, so it cannot be challenged again.
								if (enemyCityState[0] == 0) {
									isSearch = 1;
									showGameNote("您向敌人发起了挑战", 3000, 20, 20);
									isRaid = false;
									state = 23;
								} else {
									state = 23;
									showGameNote("此处已经攻打完毕！", 3000, 100, gameState);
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
									showGameNote("此处已经攻打完毕！", 3000, 100, gameState);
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
									showGameNote("此处已经攻打完毕！", 3000, 100, gameState);
								}
								break;
							// Place 3 has no enemy. Selecting it while standing there opens the
							// in-game screen handled by gameKey.
							case 3:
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
									showGameNote("此处已经攻打完毕！", 3000, 100, gameState);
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
									showGameNote("此处已经攻打完毕！", 3000, 100, gameState);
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
									showGameNote("此处已经攻打完毕！", 3000, 100, gameState);
								}
								break;
						}
					} else if (playerPos == 0 && mainCursor == 1) {
						isPlayerMoving = true;
						roadIndex = 0;
						positionStart = 0;
						positionIndex = 0;
						// Each road holds its points followed by one final row of two directions.
						// length - 2 is the index of the last point: a forward walk starts at
						// point 0 and takes direction [0].
						positionLength = road[roadIndex].length - 2;
						playerDir = road[roadIndex][road[roadIndex].length - 1][0];
					} else if (playerPos == 1 && mainCursor == 0) {
						isPlayerMoving = true;
						roadIndex = 0;
						// A reverse walk starts at the last point and takes direction [1]. Both
						// directions of a road share the same positionLength.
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
}
