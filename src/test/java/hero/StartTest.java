/*
 * Launching runs the logos and title through to the main menu (state 2), with sound on and its
 * player started.
 */
package hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;
import org.junit.Test;

public class StartTest extends GameDriver {
  @Test
  public void logosLeadToTitleAndAKeyToTheMenuWithSound() throws Exception {
    toMenu();
    assertEquals(2, num("state"));
    assertTrue((Boolean) get("isSound"));
    assertEquals(Player.STARTED, ((Player) get("sndPlayer")).getState());
  }
}
