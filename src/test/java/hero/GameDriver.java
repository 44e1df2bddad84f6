package hero;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.After;
import org.junit.Before;
import org.microemu.app.Headless;

/**
 * Starts HeroMIDlet in MicroEmulator inside the test's JVM and plays the canvas the way a player
 * does: one key held for one frame of the game's own loop.
 */
public abstract class GameDriver {
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LSK = -6, RSK = -7;

  HeroCanvas canvas;

  @Before
  public void startGame() throws Exception {
    System.setProperty("java.awt.headless", "true");
    HeroMIDlet.disp = null;
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "hero.HeroMIDlet"});
    waitFor(() -> HeroMIDlet.disp != null && HeroMIDlet.disp.getCurrent() instanceof HeroCanvas);
    canvas = (HeroCanvas) HeroMIDlet.disp.getCurrent();
  }

  @After
  public void stopGame() {
    if (canvas != null) {
      canvas.hideNotify();
    }
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(2);
    }
  }

  /** Waits until the frame loop has counted one more frame, then lets its repaint finish. */
  void nextFrame() throws InterruptedException {
    int count = canvas.systemCount;
    waitFor(() -> canvas.systemCount != count);
    Thread.sleep(5);
  }

  /** Holds a key for exactly one frame. */
  void press(int keyCode) throws InterruptedException {
    hold(keyCode, 1);
  }

  /** Holds a key for the given number of frames, as a longer press does. */
  void hold(int keyCode, int frames) throws InterruptedException {
    nextFrame();
    canvas.keyPressed(keyCode);
    for (int n = 0; n < frames; n++) {
      nextFrame();
    }
    canvas.keyReleased(keyCode);
  }

  void press(int keyCode, int times) throws InterruptedException {
    for (int n = 0; n < times; n++) {
      press(keyCode);
    }
  }

  private static Field field(String name) {
    try {
      Field field = HeroCanvas.class.getDeclaredField(name);
      field.setAccessible(true);
      return field;
    } catch (NoSuchFieldException e) {
      throw new AssertionError(e);
    }
  }

  Object get(String name) {
    try {
      return field(name).get(canvas);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }

  int num(String name) {
    return ((Number) get(name)).intValue();
  }

  int[] ints(String name) {
    return (int[]) get(name);
  }

  void set(String name, Object value) throws IllegalAccessException {
    field(name).set(canvas, value);
  }

  void waitState(int state) throws Exception {
    waitFor(() -> num("state") == state);
  }

  /** The title screen, then one key to the main menu. */
  void toMenu() throws Exception {
    waitFor(() -> num("state") == 1 && num("oldState") == 1);
    press(SELECT);
    waitState(2);
  }

  /** 开始游戏 on the given difficulty, the story skipped, on the map. */
  void toMap(int level) throws Exception {
    toMenu();
    newGame(level);
  }

  /** From the title menu with its cursor on 开始游戏, a new game on the map. */
  void newGame(int level) throws Exception {
    press(SELECT);
    press(DOWN, level);
    press(SELECT);
    press(RSK);
    waitState(100);
  }

  /** What the next frame draws, read through a Graphics that records drawString. */
  List<String> screen() throws InterruptedException {
    List<String> strings = new ArrayList<>();
    nextFrame();
    canvas.paint(new Graphics() {
      public void drawString(String str, int x, int y, int anchor) {
        strings.add(str);
      }

      public void drawImage(Image img, int x, int y, int anchor) {}

      public void fillRect(int x, int y, int width, int height) {}

      public void setClip(int x, int y, int width, int height) {}

      public void setColor(int rgb) {}

      public void setColor(int red, int green, int blue) {}

      public void setFont(Font font) {}

      public void setStrokeStyle(int style) {}
    });
    return strings;
  }
}
