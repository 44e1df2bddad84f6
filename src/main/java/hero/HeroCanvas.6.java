package hero;

import com.nokia.mid.ui.FullCanvas;

public class HeroCanvas extends FullCanvas implements Runnable {

	private byte key;
	private int state;
	private int gameState;
	private int isUpdate;
	private int isSearch;
	private int cursor;
	private int maxCursor;
	private int curMain;
	private int money;
	private int month;
	private int[] bLevel;
	private int[] sLevel;
	private int[] aLevel;
	private int[][] mapSearch;
	private int[] waitPeople;
	private int[] aCount;
	private int[] eCount;
	private boolean isRaid;
	private int[][] warMap;
	private int eX;
	private int eY;
	private int currTopIndex = 0;
	int currLine = 0;
	private boolean hasMoved = false;
	private int i;
	private int tmpInt;
	private int tempInt;
	private int selX;
	private int selY;
	private int selTmpX;
	private int selTmpY;
	private String tmpStr;

	private static final String[] MSTR = { "搜索", "招募" };

	private static final String[] SKILL = { "锻造", "魔箭", "信仰", "骑术", "建造" };

	private static final String[] ARMS = { "枪兵", "弓兵", "魔法师", "魔导师", "大法师" };

	private static final String[][] BUILD1 = { { "议事厅", "议院", "议会" },
			{ "行政厅", "行政院", "国会" }, { "酒窖", "酒吧", "" } };

	/**
	 * Each row matches a BUILD1 row. The column is the current level, and the value is the cost to
	 * reach the next level.
	 */
	private static final int[][] b1MONEY = { { 0, 2000, 10000 },
			{ 0, 3000, 10000 }, { 500, 3000, 0 } };

	/**
	 * Each row is for one arm: the first value is the cost from level 0 to 1, and the second is
	 * from 1 to 2.
	 */
	private static final int[][] b2MONEY = { { 500, 1000 }, { 1000, 2000 },
			{ 1500, 3000 }, { 3000, 6000 }, { 8000, 20000 } };

	private static final int[] sMONEY = { 500, 1000, 2000, 5000, 10000 };

	/**
	 * This is the price per recruit, indexed by arm and then by aLevel - 1.
	 */
	private static final int[][] aMONEY = { { 10, 12 }, { 20, 22 },
			{ 100, 110 }, { 200, 220 }, { 700, 800 } };

	// key codes: 1 up, 2 down, 3 left, 4 right, 5/6 confirm, 7 back
	private void gameKey() {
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
						// The build list shows the three bLevel rows first and then the aLevel
						// rows, so cursor values from 3 upward address aLevel[cursor - 3].
						maxCursor = bLevel.length + aLevel.length;
					}
					break;
				}
				key = 0;
			} else if (key == 7) {
				state = 100;
			}
			break;
		}

		case 1:
		case 2:
		case 3:
		case 7: {
			if (key == 1) {
				// In states 2, 3 and 7 the items sit two per row, so up and down jump by 2. State
				// 1 is a single column.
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
							// Results 0 to 3 grant money. Any other result adds soldiers by month
							// instead, and mapStr[4] is always shown for that case.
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
								// Money is capped at 99999.
								if (money > 99999)
									money = 99999;
							} else {
								// Month 0 or below leaves eCount as it was. For example, month 2
								// adds getRandValue(5) + 12 to aCount[0].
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
								// eCount must be at least as long as aCount, since it is indexed
								// by aCount's length.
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
							tmpStr = BUILD1[cursor][bLevel[cursor]];
					}
					// Only rows below their cap open the cost screen. Rows 0 and 1 cap at 3, row 2
					// caps at 2, and arm rows cap at 2.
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
						// Skills 0 and 1 have no prerequisite. Skill 2 needs skill 0, and skills 3
						// and 4 need the skill just before them.
						if (cursor == 0 || cursor == 1) {
							sLevel[cursor] = 1;
							money -= sMONEY[cursor];
							showGameNote("升级成功！", 2000, 20, 0);
							// 回合结束
							endBout(0);
							// isUpdate is set after endBout(0), so the day counts as used only
							// when an upgrade really happened.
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
						// hasMoved is set once both the daily upgrade and the search or recruit
						// command have been spent.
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
				// The maxed-out test must stay ahead of the cost test, because b1MONEY has only
				// three columns and a row 0 or 1 building at level 3 would index past them.
				if ((cursor == 0 || cursor == 1) && bLevel[cursor] >= 3
						|| (cursor == 2 && bLevel[2] >= 2)
						|| (cursor >= 3 && cursor <= 7 && aLevel[cursor - 3] >= 2)) {
					showGameNote("此项已升级完毕！", 2000, 20, 0);
				} else if ((cursor >= 0 && cursor <= 2 && money < b1MONEY[cursor][bLevel[cursor]])
						|| (cursor >= 3 && cursor <= 7 && money < b2MONEY[cursor - 3][aLevel[cursor - 3]])) {
					showGameNote("您的条件不足！", 2000, 20, 0);
				} else {
					// Row 0 upgrades only from level 1 to 2, which needs row 2 at least at 1, or
					// from 2 to 3, which needs row 1 at least at 2. Level 0 reports that the
					// conditions are not met.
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
						// Row 2 goes from 0 to 1 for 500. Going from 1 to 2 costs 3000 and needs
						// rows 0 and 1 both at 3.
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
						// Cursor 3 to 7 maps to arm index cursor - 3. Reaching level 2 also needs
						// the skill at that same index.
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
			// tmpInt is the number of pending recruits; each one is charged as it is added and
			// refunded as it is removed, so money already reflects the pending total. The price
			// column is aLevel - 1, which the level check on entry keeps at 0 or more. For
			// example, a level 2 arm at index 1 costs 22 per unit.
			if (key == 3 && tmpInt > 0) {
				tmpInt--;
				money += aMONEY[cursor][aLevel[cursor] - 1];
			} else if (key == 4 && money >= aMONEY[cursor][aLevel[cursor] - 1]) {
				// The pending count can never exceed the recruits waiting for this arm.
				if (waitPeople[cursor] - tmpInt > 0) {
					tmpInt++;
					money -= aMONEY[cursor][aLevel[cursor] - 1];
				}
			} else if (key == 5 || key == 6) {
				// Confirming zero recruits goes back to the arm list without using up the day. Any
				// other count commits and sets isSearch, so recruiting and searching share one
				// daily command.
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
				gameState = 7;
				key = 0;
			}
			break;
		}

		// The map cursor wraps around on the 5 x 5 grid, coordinates 0 to 4.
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
				// Confirming on the unit's own cell does nothing.
				if (selTmpX == selX && selTmpY == selY)
					break;
				tmpInt = 0;
				tempInt = 0;
				if (gameState == 21) {
					if (selTmpX == selX && selTmpY == selY) {
						if ((selX > 0 && warMap[selX - 1][selY] >= 5)
								|| selX < 4 && warMap[selX + 1][selY] >= 5
								|| selY > 0 && warMap[selX][selY - 1] >= 5
								|| selY < 4 && warMap[selX][selY + 1] >= 5
								|| warMap[eX][eY] == 6 || warMap[eX][eY] == 7) {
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
								// A straight two-step move needs the cell in between to be empty.
								// A diagonal move needs at least one of the two corner cells to be
								// empty.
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
}
