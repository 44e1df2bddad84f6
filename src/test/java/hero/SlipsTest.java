/*
 * Covers three key paths: reaching the map by scrolling the story to its end, reaching it by
 * letting the story run out, and buying from the building screen. Each test checks the frame rate
 * or the cost that results. Frame rates are measured as frames counted by the canvas over half a
 * second.
 */
package hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The slips on the way from the story to the map and on the building screen. */
public class SlipsTest extends GameDriver {
  /**
   * Title, then the difficulty list with its first entry, gives the story (state 6).
   */
  private void toStory() throws Exception {
    toMenu();
    press(SELECT);
    press(SELECT);
    waitState(6);
  }

  @Test
  public void storyScrolledToItsEndLeavesTheMapAtItsFrameRate() throws Exception {
    toStory();
    // Holding DOWN scrolls the story to its end and onto the map, which must then run at most 7
    // frames in half a second.
    canvas.keyPressed(DOWN);
    waitState(100);
    canvas.keyReleased(DOWN);
    int frames = canvas.systemCount;
    Thread.sleep(500);
    assertTrue(canvas.systemCount - frames <= 7);
  }

  @Test
  public void storyRunOutAloneKeepsTheGameForHelpToReturnTo() throws Exception {
    toStory();
    // A key the story does not scroll by, so the story ends on its own.
    press('5');
    waitState(100);
    int frames = canvas.systemCount;
    Thread.sleep(500);
    assertTrue(canvas.systemCount - frames <= 7);
    assertEquals(100, num("state"));
    // The game reached this way must stay live: the in-game menu opens, and its help returns to
    // it.
    press(RSK);
    assertEquals(10, num("state"));
    press(DOWN, 4);
    press(SELECT);
    assertEquals(3, num("state"));
    press(RSK);
    assertEquals(10, num("state"));
  }

  @Test
  public void armBuildingsAtLevelZeroShowTheCostTheyCharge() throws Exception {
    toMap(0);
    press(SELECT);
    press(RIGHT);
    press(SELECT);
    assertEquals(2, num("gameState"));
    // Level-zero arm buildings 4 and 7 must show costs of 1000 and 500, and confirming building 7
    // charges those 500.
    press(RIGHT, 4);
    press(SELECT);
    assertTrue(screen().contains("金钱： 1000"));
    press(RSK);
    press(RIGHT, 3);
    press(SELECT);
    assertTrue(screen().contains("金钱： 500"));
    press(SELECT);
    assertEquals(19500, num("money"));
  }
}
