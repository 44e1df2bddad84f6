/*
 * Drives HeroCanvas's battle steps directly by reflection after stopping its frame loop, so each
 * call moves the battle exactly one step with no frame running in between. stopLoopOnTheField
 * reaches the map, pauses the loop and empties the field and both armies. Each test then writes
 * the fields a step reads, invokes gameRun or aeCur through call, and reads the results back
 * through GameDriver's accessors.
 */
package hero;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.Arrays;
import org.junit.Test;

/** The rules a battle rests on, run through the game's own methods with its loop stopped. */
public class BattleRulesTest extends GameDriver {
  private void stopLoopOnTheField() throws Exception {
    toMap(0);
    canvas.hideNotify();
    // hideNotify only asks the loop to stop; waiting for act_stop keeps later reflective calls
    // from racing a frame.
    waitFor(() -> HeroMIDlet.act_stop);
    int[][] field = (int[][]) get("warMap");
    // -1 marks an empty cell; troop types and enemies are written in later as non-negative codes.
    for (int[] column : field) {
      Arrays.fill(column, -1);
    }
    Arrays.fill(ints("aCount"), 0);
    Arrays.fill(ints("eCount"), 0);
  }

  /**
   * Takes the first declared method with that name, whatever its parameters, and returns silently
   * if none matches.
   */
  private void call(String name, Object... args) throws Exception {
    for (Method method : HeroCanvas.class.getDeclaredMethods()) {
      if (method.getName().equals(name)) {
        method.setAccessible(true);
        method.invoke(canvas, args);
        return;
      }
    }
  }

  /** One enemy hit of 13 lands on our five troops of life 10. */
  private void enemyHit() throws Exception {
    set("gameState", 30);
    set("oldGameState", 26);
    set("tmpInt", 3);
    call("gameRun");
  }

  @Test
  public void survivorsAreCountedFromTotalDamageAndNeverBelowZero() throws Exception {
    stopLoopOnTheField();
    ints("aCount")[0] = 5;
    ints("eCount")[2] = 1;
    ints("aTime")[0] = 52;
    set("isRaid", true);
    set("gameState", 20);
    call("gameRun");
    assertEquals(26, num("gameState"));
    ints("aLife")[0] = 10;
    ints("eAttack")[2] = 13;
    // Five troops of life 10 hold 50 in all, and each hit adds 13 damage: 50-13=37 leaves 4, 24
    // leaves 3, 11 leaves 2, and -2 leaves 0, not a negative count.
    int[] survivors = {4, 3, 2, 0};
    for (int hit = 0; hit < 4; hit++) {
      enemyHit();
      assertEquals(survivors[hit], ints("aCount")[0]);
    }
    assertEquals(40, num("gameState"));
    ((int[][]) get("warMap"))[0][0] = 0;
    ints("aTime")[0] = 0;
    ints("eCount")[2] = 100;
    enemyHit();
    assertEquals(0, ints("aCount")[0]);
  }

  @Test
  public void theAttackingTypeFollowsTheTargetInTheOrderOfAeCur() throws Exception {
    stopLoopOnTheField();
    ((int[][]) get("warMap"))[0][1] = 1;
    set("selX", 0);
    set("selY", 1);
    Arrays.fill(ints("aCount"), 5);
    // Each type is emptied once chosen, so the next call has to pass it; 0, 4, 3, 2, 1 is the
    // order those calls are expected to visit.
    int[] order = {0, 4, 3, 2, 1};
    for (int type : order) {
      call("aeCur", true);
      assertEquals(type, num("aCur"));
      ints("aCount")[type] = 0;
    }
  }
}
