/*
 * Plays whole days of a new game through key presses. It checks the new-game setup, the map cursor
 * and walking, end-of-day income and the recruit pool, and the home city's search, recruit, skill
 * and building screens. It also checks battles won, passed to the enemy and lost. Each test starts
 * from toMap or toMenu on a freshly launched MIDlet. The helpers endDay, cityMenu, pick and
 * confirm wrap the key sequences for states 20 to 23 and assert the state numbers on the way.
 * Several tests write fields first to set up a case, such as a date near the month's end or scarce
 * gold.
 */
package hero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

/** The jobs of a game: new game, map, end of day, the home city and battles. */
public class GameTest extends GameDriver {
  /**
   * The note the game shows when a second order is given on the same day.
   */
  private static final String NO_MORE_ORDERS = "今天已不能下达命令了，请明天再来！";

  /** The text of the note on screen, its wrapped lines joined. */
  private String note() throws Exception {
    // infoLines holds the note already wrapped to screen width, so the pieces are joined to
    // compare whole messages.
    StringBuilder text = new StringBuilder();
    for (Object line : (Vector) get("infoLines")) {
      text.append(line);
    }
    return text.toString();
  }

  /**
   * LSK asks whether to end the day, SELECT confirms and shows the day's report (state 22), and
   * RSK returns to the map (state 100).
   */
  private void endDay() throws Exception {
    press(LSK);
    press(SELECT);
    assertEquals(22, num("state"));
    press(RSK);
    assertEquals(100, num("state"));
  }

  /** In the home city, picks 搜索/招募 (0), 科技 (1) or 建设 (2). */
  private void cityMenu(int entry) throws Exception {
    // From the map a SELECT is needed to enter the city; from a city screen already in state 20 it
    // is not.
    if (num("state") == 100) {
      press(SELECT);
    }
    assertEquals(20, num("state"));
    while (num("curMain") != entry) {
      press(RIGHT);
    }
    press(SELECT);
  }

  /** Moves the list cursor to an entry and selects it. */
  private void pick(int entry) throws Exception {
    while (num("cursor") < entry) {
      press(RIGHT);
    }
    while (num("cursor") > entry) {
      press(LEFT);
    }
    press(SELECT);
  }

  /** Confirms on a cost screen, checks the note and closes it. */
  private void confirm(String expected) throws Exception {
    // The cost screen's SELECT always leads to a note (state 23), whether the purchase worked or
    // not.
    press(SELECT);
    assertEquals(23, num("state"));
    assertEquals(expected, note());
    press(RSK);
  }

  @Test
  public void newGameOnEachDifficultyShowsTheStoryThenTheMap() throws Exception {
    toMenu();
    press(SELECT);
    assertEquals(5, num("state"));
    press(RSK);
    assertEquals(2, num("state"));
    // Gold by difficulty index: 0 gives 20000, 1 gives 10000, 2 gives 7000. The loop runs from
    // index 2 down, pressing DOWN 2, 1 and 0 times.
    int[] gold = {20000, 10000, 7000};
    for (int level = 2; level >= 0; level--) {
      press(SELECT);
      press(DOWN, level);
      press(SELECT);
      // State 6 is the story; every difficulty starts with two troops of types 0 and 1, on day 1
      // of month 1 at place 3.
      assertEquals(6, num("state"));
      assertEquals(gold[level], num("money"));
      assertArrayEquals(new int[] {2, 2, 0, 0, 0}, ints("aCount"));
      assertEquals(1, num("today"));
      assertEquals(1, num("month"));
      assertEquals(3, num("playerPos"));
      // The story scrolls by itself: one frame must raise infoTop.
      int top = num("infoTop");
      nextFrame();
      assertTrue(num("infoTop") > top);
      press(RSK);
      assertEquals(100, num("state"));
      // RSK opens the in-game menu, and its seventh entry leads back to the title menu (state 2),
      // ready for the next difficulty.
      press(RSK);
      press(DOWN, 6);
      press(SELECT);
      assertEquals(2, num("state"));
    }
  }

  @Test
  public void mapCursorWrapsAndANeighbourIsWalkedToOncePerDay() throws Exception {
    toMap(0);
    // The map cursor starts on the player's place, so a SELECT held two frames opens the home city
    // at its first screen.
    hold(SELECT, 2);
    assertEquals(20, num("state"));
    assertEquals(0, num("gameState"));
    hold(RSK, 2);
    assertEquals(100, num("state"));
    // The cursor runs over seven places: from 3, four UPs give -1, which wraps to 6, and RIGHT
    // from 6 wraps to 0.
    press(UP, 4);
    assertEquals(6, num("mainCursor"));
    press(RIGHT);
    assertEquals(0, num("mainCursor"));
    // Place 0 is not a neighbour of place 3, so SELECT neither walks nor changes state.
    press(SELECT);
    assertEquals(100, num("state"));
    assertFalse((Boolean) get("isPlayerMoving"));
    assertEquals(3, num("playerPos"));
    // Three LEFTs from 0 give -3, which wraps to 4, a neighbour the player walks to and ends on at
    // (88, 163).
    press(LEFT, 3);
    assertEquals(4, num("mainCursor"));
    press(SELECT);
    assertTrue((Boolean) get("isPlayerMoving"));
    waitFor(() -> !(Boolean) get("isPlayerMoving"));
    assertEquals(4, num("playerPos"));
    assertEquals(88, num("playerX"));
    assertEquals(163, num("playerY"));
    // The walk used the day's order, so any further order on that day only shows the refusal note.
    press(SELECT);
    assertEquals(23, num("state"));
    assertEquals(NO_MORE_ORDERS, note());
  }

  @Test
  public void endOfDayAddsIncomeRecruitsEverySeventhDayAndRollsTheMonth() throws Exception {
    toMap(0);
    set("today", 27);
    ints("aLevel")[0] = 1;
    ints("aLevel")[1] = 2;
    press(LSK);
    assertEquals(21, num("state"));
    assertEquals("是否结束回合？", note());
    // Declining the question leaves the date and gold untouched.
    press(RSK);
    assertEquals(100, num("state"));
    assertEquals(27, num("today"));
    assertEquals(20000, num("money"));
    press(LSK);
    press(SELECT);
    assertEquals(22, num("state"));
    // Confirming adds the day's 1000 gold and moves to day 28, a seventh day, which adds 10
    // recruits for level 1 and 16 for level 2.
    assertTrue(note().startsWith("当天增加了 1000 元钱"));
    assertEquals(28, num("today"));
    assertEquals(21000, num("money"));
    assertArrayEquals(new int[] {10, 16, 0, 0, 0}, ints("waitPeople"));
    // The report returns to the map by itself as well, without a key.
    waitState(100);
    endDay();
    // Day 28 is the month's last: the next day is day 1 of month 2, and it adds no recruits.
    assertEquals(1, num("today"));
    assertEquals(2, num("month"));
    assertArrayEquals(new int[] {10, 16, 0, 0, 0}, ints("waitPeople"));
  }

  @Test
  public void searchOnceADayAddsWhatItReports() throws Exception {
    toMap(0);
    int money = num("money");
    int[] army = ints("aCount").clone();
    cityMenu(0);
    assertEquals(1, num("gameState"));
    pick(0);
    assertEquals(23, num("state"));
    String found = note();
    // The first four reports stand for gold finds of 2000, 1000, 1500 and 4000. The fifth stands
    // for troops, whose counts per type are left in eCount and added to the army.
    String[] reports = (String[]) get("mapStr");
    int[] gold = {2000, 1000, 1500, 4000};
    if (found.equals(reports[4])) {
      assertEquals(money, num("money"));
      for (int i = 0; i < 5; i++) {
        assertEquals(army[i] + ints("eCount")[i], ints("aCount")[i]);
      }
      assertTrue(ints("aCount")[0] > army[0]);
    } else {
      int result = Arrays.asList(reports).indexOf(found);
      assertTrue(result >= 0);
      assertEquals(money + gold[result], num("money"));
      assertArrayEquals(army, ints("aCount"));
    }
    // The search used the day's order, so a second search shows the refusal note.
    press(RSK);
    cityMenu(0);
    assertEquals(23, num("state"));
    assertEquals(NO_MORE_ORDERS, note());
  }

  @Test
  public void recruitNeedsTheBuildingAndIsBoundedByRecruitsAndGold() throws Exception {
    toMap(0);
    set("money", 50);
    ints("aLevel")[0] = 1;
    ints("aLevel")[1] = 1;
    ints("waitPeople")[0] = 2;
    ints("waitPeople")[1] = 9;
    cityMenu(0);
    pick(1);
    assertEquals(7, num("gameState"));
    // Type 2's building is still at level 0, so choosing it only shows the not-enough-level note.
    pick(2);
    assertEquals("级别不够，请先升级！", note());
    press(RSK);
    cityMenu(0);
    pick(1);
    pick(0);
    assertEquals(8, num("gameState"));
    // Three RIGHTs stop at 2 because only 2 recruits of type 0 wait, each costing 10 gold: 50
    // drops to 30. LEFT gives 10 back, and RSK cancels and restores all 50.
    press(RIGHT, 3);
    assertEquals(2, num("tmpInt"));
    assertEquals(30, num("money"));
    press(LEFT);
    assertEquals(40, num("money"));
    press(RSK);
    assertEquals(50, num("money"));
    pick(1);
    // Type 1 costs 20 each: two use 40 of the 50, and a third would need 20 with only 10 left, so
    // gold caps it this time.
    press(RIGHT, 3);
    assertEquals(2, num("tmpInt"));
    assertEquals(10, num("money"));
    // Confirming moves the 2 recruits into the army (2 to 4, 9 waiting to 7), returns to the
    // city's first screen and sets isSearch, which marks the day's order as used.
    press(SELECT);
    assertEquals(0, num("gameState"));
    assertArrayEquals(new int[] {2, 4, 0, 0, 0}, ints("aCount"));
    assertArrayEquals(new int[] {2, 7, 0, 0, 0}, ints("waitPeople"));
    assertEquals(1, num("isSearch"));
  }

  @Test
  public void skillsNeedTheirPrerequisiteAndGoldAndUseTheDay() throws Exception {
    toMap(0);
    set("money", 700);
    // With 700 gold the first skill, costing 500, is the only one the player can afford and meet
    // the conditions for.
    cityMenu(1);
    assertEquals(3, num("gameState"));
    // Skills 2 and 1 both fail their conditions, and a failure charges nothing.
    pick(2);
    assertEquals(5, num("gameState"));
    confirm("您的条件不足！");
    cityMenu(1);
    pick(1);
    confirm("您的条件不足！");
    assertEquals(700, num("money"));
    cityMenu(1);
    pick(0);
    confirm("升级成功！");
    assertEquals(200, num("money"));
    assertEquals(1, ints("sLevel")[0]);
    // Learning a skill uses the day's order, so the next city entry shows the refusal note; two
    // RSKs then get back to the map.
    cityMenu(1);
    assertEquals(NO_MORE_ORDERS, note());
    press(RSK);
    press(RSK);
    endDay();
    cityMenu(1);
    // After a day the learnt skill is drawn with its (完) mark, and picking it stays on the skill
    // list instead of opening a cost screen.
    assertTrue(screen().contains("锻造(完)"));
    pick(0);
    assertEquals(3, num("gameState"));
  }

  @Test
  public void buildingsRiseWithPrerequisitesAndCostAndRaiseIncome() throws Exception {
    toMap(0);
    // Type 4's level of 2 marks building 7 as done, so picking it stays on the list.
    ints("aLevel")[4] = 2;
    cityMenu(2);
    assertEquals(2, num("gameState"));
    pick(7);
    assertEquals(2, num("gameState"));
    assertTrue(screen().contains("水晶塔(完)"));
    press(RSK);
    cityMenu(2);
    pick(0);
    assertEquals(6, num("gameState"));
    confirm("您的条件不足！");
    cityMenu(2);
    pick(2);
    // Building 2 costs 500 (20000 to 19500) and raises the daily income from 1000 to 1100 (19500
    // to 20600).
    confirm("升级成功！");
    assertEquals(1, ints("bLevel")[2]);
    assertEquals(19500, num("money"));
    press(RSK);
    endDay();
    assertEquals(20600, num("money"));
    cityMenu(2);
    pick(0);
    // Building 0 from level 1 to 2 costs 2000 (20600 to 18600), and the income becomes 2100 (18600
    // to 20700).
    confirm("升级成功！");
    assertEquals(2, ints("bLevel")[0]);
    assertEquals(18600, num("money"));
    press(RSK);
    endDay();
    assertEquals(20700, num("money"));
    cityMenu(2);
    pick(5);
    confirm("您的条件不足！");
    cityMenu(2);
    pick(1);
    // Building 1 from 1 to 2 costs 3000 (20700 to 17700); the next day still adds 2100, so this
    // building does not change income.
    confirm("升级成功！");
    assertEquals(2, ints("bLevel")[1]);
    assertEquals(17700, num("money"));
    press(RSK);
    endDay();
    assertEquals(19800, num("money"));
    cityMenu(2);
    pick(1);
    confirm("升级成功！");
    assertEquals(3, ints("bLevel")[1]);
    press(RSK);
    endDay();
    cityMenu(2);
    // On building 1, now at level 3, the held SELECT is expected to be taken within one frame (key
    // back to 0) and to leave the list open.
    press(RIGHT);
    canvas.keyPressed(SELECT);
    nextFrame();
    assertEquals(0, num("key"));
    canvas.keyReleased(SELECT);
    assertEquals(2, num("gameState"));
  }

  /** Walks from the home city to place 4, ends the day and challenges it. */
  private void challengePlace4(int[] army) throws Exception {
    toMap(0);
    System.arraycopy(army, 0, ints("aCount"), 0, 5);
    // DOWN moves the cursor from home (3) to place 4. The battle only starts after the walk and
    // the day's end, when a new order is allowed.
    press(DOWN);
    press(SELECT);
    waitFor(() -> !(Boolean) get("isPlayerMoving"));
    endDay();
    press(SELECT);
    assertEquals(23, num("state"));
    assertEquals("您向敌人发起了挑战", note());
    press(RSK);
    // Closing the challenge note starts the battle; waiting until gameState leaves 20 skips its
    // opening steps.
    waitFor(() -> num("gameState") != 20);
  }

  @Test
  public void aWonBattleTakesThePlaceAndReturnsToTheMap() throws Exception {
    challengePlace4(new int[] {500, 0, 0, 0, 0});
    // warMap is indexed [x][y]: our type 0 troop starts at (0,0), and the enemies, coded 5 to 7,
    // stand in column x=4.
    int[][] field = (int[][]) get("warMap");
    assertArrayEquals(new int[] {0, -1, -1, -1, -1}, field[0]);
    assertArrayEquals(new int[] {5, 6, 7, -1, -1}, field[4]);
    // Each pass acts only when the game waits for a move target (21) or an attack target (23).
    // Otherwise it waits a frame, with 400 passes as the limit.
    for (int turn = 0; num("state") == 20; turn++) {
      assertTrue(turn < 400);
      int state = num("gameState");
      if (state != 21 && state != 23) {
        nextFrame();
        continue;
      }
      int x = num("selX"), y = num("selY");
      int[] target = state == 23 ? adjacentEnemy(field, x, y) : stepToEnemy(field, x, y);
      // The selection cursor is moved horizontally, then vertically, one press per cell of
      // distance, before SELECT confirms.
      press(target[0] > num("selTmpX") ? RIGHT : LEFT, Math.abs(target[0] - num("selTmpX")));
      press(target[1] > num("selTmpY") ? DOWN : UP, Math.abs(target[1] - num("selTmpY")));
      press(SELECT);
      waitFor(() -> num("gameState") != state || num("state") != 20);
    }
    // After the win, our cell is cleared, the map is back and place 4 is marked 1 as taken.
    // Challenging it again only shows the already-taken note.
    assertEquals(-1, field[0][0]);
    assertEquals(100, num("state"));
    assertEquals(1, ints("enemyCityState")[4]);
    endDay();
    press(SELECT);
    assertEquals("此处已经攻打完毕！", note());
  }

  private static int[] adjacentEnemy(int[][] field, int x, int y) {
    int[][] around = {{x - 1, y}, {x + 1, y}, {x, y - 1}, {x, y + 1}};
    for (int[] cell : around) {
      // Neighbours are tried left, right, up, down, and the first holding an enemy code (5 or
      // more) is returned.
      if (cell[0] >= 0 && cell[0] < 5 && cell[1] >= 0 && cell[1] < 5 && field[cell[0]][cell[1]] >= 5) {
        return cell;
      }
    }
    throw new AssertionError("no enemy next to " + x + "," + y);
  }

  /** The empty neighbouring cell nearest to an enemy. */
  private static int[] stepToEnemy(int[][] field, int x, int y) {
    int[] best = null;
    int bestDistance = Integer.MAX_VALUE;
    int[][] around = {{x - 1, y}, {x + 1, y}, {x, y - 1}, {x, y + 1}};
    for (int[] cell : around) {
      if (cell[0] < 0 || cell[0] > 4 || cell[1] < 0 || cell[1] > 4 || field[cell[0]][cell[1]] >= 0) {
        continue;
      }
      for (int i = 0; i < 5; i++) {
        for (int j = 0; j < 5; j++) {
          int distance = Math.abs(i - cell[0]) + Math.abs(j - cell[1]);
          if (field[i][j] >= 5 && distance < bestDistance) {
            best = cell;
            bestDistance = distance;
          }
        }
      }
    }
    return best;
  }

  @Test
  public void confirmingOnItsOwnCellHandsTheTurnToTheEnemy() throws Exception {
    // A SELECT on the troop's own cell ends our move. The enemy then acts (aTime[0] grows), and
    // after a second pass the enemy from (4,0) has stepped to (3,0).
    challengePlace4(new int[] {500, 0, 0, 0, 0});
    waitFor(() -> num("gameState") == 21);
    int hits = ints("aTime")[0];
    press(SELECT);
    waitFor(() -> ints("aTime")[0] > hits);
    waitFor(() -> num("gameState") == 21);
    press(SELECT);
    int[][] field = (int[][]) get("warMap");
    waitFor(() -> field[3][0] == 5);
    assertEquals(-1, field[4][0]);
  }

  @Test
  public void aLostBattleReturnsToTheTitleMenu() throws Exception {
    // A single troop cannot hold, so the loss leads to the title menu with isGaming cleared and
    // place 4 still untaken.
    challengePlace4(new int[] {1, 0, 0, 0, 0});
    waitState(2);
    assertFalse((Boolean) get("isGaming"));
    assertEquals(0, ints("enemyCityState")[4]);
  }
}
