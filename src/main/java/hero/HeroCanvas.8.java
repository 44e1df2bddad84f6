package hero;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HeroCanvas extends FullCanvas implements Runnable {

	private Image imgTitle;
	private Image imgSmallImage;

	// 状态
	private int state;
	// 游戏子状态
	private int gameState;
	// 游戏前后子状态
	private int oldGameState;
	// 实际游戏状态
	private boolean isGaming;
	// 等待
	private int waitTime;

	// 菜单光标
	private int cursor;
	// 最大项数
	private int maxCursor;
	// 在第二级菜单的光标
	private int curMain;
	/**
	 * Survivors are recomputed from total damage, never subtracted per hit: count = all - damage /
	 * life. With aAll 10, aLife 10 and 5 enemies of attack 4, aTime becomes 20 and 8 remain.
	 * Leftover damage below one life carries over to the next hit.
	 */
	private String curStr;

	// 当前第几月
	private int month;
	// 具体兵类参数
	private int[] bLevel;
	private int[] aLevel;
	private int[] aCount;
	private int[] eCount;
	private int[] aAttack;
	private int[] eAttack;
	private int[] aLife;
	private int[] eLife;
	private boolean isRaid;

	// 战斗图 -1空地 0~4甲方 5~9乙方
	private int[][] warMap;

	private int aCur;
	private int eCur;
	// 战斗开始时的兵数
	private int[] aAll;
	private int[] eAll;
	// 累计受到的伤害
	private int[] aTime;
	private int[] eTime;
	private int eX;
	private int eY;
	private int eTmpX;
	private int eTmpY;

	// 系统次数计算
	public int systemCount = 0;
	private Image imgPlayer;
	private Image imgHand;
	private boolean isPlayerMoving = false;
	private boolean hasMoved = false;
	private int mainCursor = 3;
	private int playerPos = 3;
	private int positionIndex = 0;
	private int positionLength = 0;
	private int positionStart = 0;
	private int roadIndex = 0;
	/** 角色当前坐标 */
	private int playerX = road[2][9][0];
	private int playerY = road[2][9][1];
	// 七个城是否被占领
	private int enemyCityState[] = { 0, 0, 0, 0, 0, 0, 0 };
	// 7个光标点的位置
	private int mainCursorPos[][] = { { 105, 12 }, { 18, 52 }, { 154, 56 },
			{ 92, 104 }, { 88, 154 }, { 16, 178 }, { 142, 176 } };

	private int i;
	private int j;
	private int tmpInt;
	private int tempInt;
	private int selX;
	private int selY;
	private int selTmpX;
	private int selTmpY;

	private static final String[] MENU_STR = { "开始游戏", "载入进度", "音效:",
			"游戏帮助", "客服信息", "退出游戏" };
	private static final String[] INFO_STR = { "客服信息", "", "客服电话：",
			"000-00000000", "电子邮件：", "service@mail.example" };

	private static final String[][] BUILD1 = {
			{ "议事厅", "议院", "议会" },
			{ "行政厅", "行政院", "国会" },
			{ "酒窖", "酒吧", "" } };

	private static final int[][] ATTACK = { { 3, 4 }, { 5, 6 }, { 10, 13 },
			{ 20, 25 }, { 50, 60 } };
	private static final int[][] LIFE = { { 10, 12 }, { 20, 25 }, { 60, 80 },
			{ 110, 150 }, { 500, 600 } };

	private void gameRun() {
		switch (gameState) {
		case 0:
			if (curMain == 0) {
				// Building levels run 1..3 and map to columns 0..2; level 0 would index out of
				// range.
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
			// On a raid the enemy counts already set are kept; a month below 1 also leaves them
			// unchanged.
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
					// The last type with troops becomes the current unit on each side; its cell
					// column equals its type.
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

				// Level 2 troops use the stronger column of the stats table; the enemy always
				// does.
				aLife[i] = LIFE[i][aLevel[i] == 2 ? 1 : 0];
				aAttack[i] = ATTACK[i][aLevel[i] == 2 ? 1 : 0];
				aAll[i] = aCount[i];

				eLife[i] = LIFE[i][1];
				eAttack[i] = ATTACK[i][1];
				eAll[i] = eCount[i];
			}

			// Cells hold -1 when empty, a type 0..4 for our side, or type + 5 for the enemy. Our
			// column is row 0 and the enemy column is row 4.
			if (selY >= eY) {
				// Since selY equals the unit type here, rows 1 and 2 mean the ranged types, which
				// fire at once (23) instead of moving (21).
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
					// An enemy melee unit of type 0 steps one cell, other melee types step two.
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
			// A one-cell move is shown for 2 ticks and a two-cell move for 4 before it is
			// committed.
			if ((Math.abs(selTmpX - selX) + Math.abs(selTmpY - selY) == 1)
					&& tmpInt >= 2
					|| (Math.abs(selTmpX - selX) + Math.abs(selTmpY - selY) == 2)
					&& tmpInt >= 4) {
				// Each bound test comes before its index, keeping neighbour lookups inside the 5x5
				// grid.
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

					// The rescan finds whichever cell now holds aCur and reloads both the position
					// and the target from it.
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
				// Ranged types 1 and 2 wait one tick per cell of distance to the target, so the
				// shot takes longer to reach far cells.
				if (tmpInt >= Math.abs(selTmpX - selX)
						+ Math.abs(selTmpY - selY)) {
					tmpInt = 0;
					oldGameState = 24;
					gameState = 30;
					tempInt = 0;
				}
			} else {
				// Damage is resolved in state 30, which uses oldGameState to tell which side
				// fired.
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
			// Damage lands on the fourth tick of state 30.
			if (tmpInt == 4) {
				if (oldGameState == 26) {
					// 乙方瞄准甲方
					aTime[warMap[eTmpX][eTmpY]] += eCount[warMap[eX][eY] - 5]
							* eAttack[warMap[eX][eY] - 5];
					// The target cell is still used as an index here, so it may only be cleared to
					// -1 after the count update.
					aCount[warMap[eTmpX][eTmpY]] = aAll[warMap[eTmpX][eTmpY]]
							- aTime[warMap[eTmpX][eTmpY]]
							/ aLife[warMap[eTmpX][eTmpY]];
					// Counts are clamped so a heavy hit cannot leave a negative troop number.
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
							// When the current unit falls, another is picked and its cell is found
							// before the old cell is cleared.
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
						// A win marks the city the player stands on as taken.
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
			// Three ticks of 1500 ms each show the result before leaving the battle.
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
					int rainTemp = 0;
					for (int i = 0; i < enemyCityState.length; i++) {
						if (enemyCityState[i] == 1) {
							rainTemp++;
						}
					}
					// 如果胜利攻取全部城市
					if (rainTemp >= 6) {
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
						state = 100;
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
		int temp = systemCount % 2;
		// temp alternates 0 and 1, so the hand shakes by one pixel each frame.
		g.setClip(x + temp, y, 18, 16);
		// The 18x16 clip cuts one frame out of the shared small image, drawn 288 px left and 18 px
		// up.
		g.drawImage(imgSmallImage, x - 288 + temp, y - 18, 0);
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
		int tempX = 0;
		if (!isPlayerMoving) {
			tempX = 0;
		} else {
			// This gives 0,0,1,1 over four counts, so the walk frame changes every two counts.
			tempX = (systemCount % 4) / 2;
		}
		// x,y is the bottom centre of a 15x24 frame.
		int tempXX = x - 7;
		int tempYY = y - 24;
		g.setClip(tempXX, tempYY, 15, 24);
		// Each direction has a 30 px block of two 15 px frames: right 0, left 30, up 60, down 90.
		switch (dir) {
		case 0:
			g.drawImage(imgPlayer, tempXX - 30 - tempX * 15, tempYY, 0);
			break;
		case 1:
			g.drawImage(imgPlayer, tempXX - 0 - tempX * 15, tempYY, 0);
			break;
		case 2:
			g.drawImage(imgPlayer, tempXX - 60 - tempX * 15, tempYY, 0);
			break;
		case 3:
			g.drawImage(imgPlayer, tempXX - 90 - tempX * 15, tempYY, 0);
			break;
		}
	}

	/**
	 * 地图上的手型光标
	 * 
	 * @param g
	 * @param aIndex
	 *            参照mainCursorPos
	 */
	private void drawMainCursor(Graphics g, int aIndex) {
		// The clip is reset to the full 176x208 screen, since earlier sprite draws leave a small
		// clip.
		g.setClip(0, 0, 176, 208);
		g.drawImage(imgHand, mainCursorPos[aIndex][0] - systemCount % 2,
				mainCursorPos[aIndex][1], 0);
	}

	private void logic() {
		// A nonzero positionStart walks the road backwards down to index 0. Otherwise it walks
		// forwards, with positionLength as the last index used.
		if (positionStart != 0) {
			positionIndex--;
			if (positionIndex < 0) {
				// Arrival happens one tick after the last point, and only then does playerPos take
				// the cursor's city.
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
		g.setColor(0x0);
		g.setClip(0, 0, 176, 208);
		for (int i = 0; i < INFO_STR.length; i++) {
			// 88 is half the 176 px screen width; lines are 16 px apart from y 10.
			g.drawString(INFO_STR[i], 88, tempY, Graphics.HCENTER
					| Graphics.TOP);
			tempY += 16;
		}
	}

}
