package hero;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone launches. It shows the one HeroCanvas, which starts its own frame loop, and
 * ends itself once the canvas sets goExit.
 */
public class HeroMIDlet extends MIDlet implements Runnable {
  public static Display disp;
  /** True while no frame-loop thread runs; HeroCanvas.showNotify starts one when it is set. */
  public static boolean act_stop;
  /** Set by HeroCanvas.exit() when the player leaves the game. */
  public static boolean goExit;
  private HeroCanvas canvas;

  protected void startApp() {
    if (canvas == null) {
      goExit = false;
      disp = Display.getDisplay(this);
      canvas = new HeroCanvas(this);
      new Thread(this).start();
    }
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
  }

  /** Waits for goExit, then ends the MIDlet. */
  public void run() {
    while (!goExit) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
      }
    }
    destroyApp(true);
    notifyDestroyed();
  }
}
