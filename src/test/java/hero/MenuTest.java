/*
 * Checks the title menu's help, contact, sound, load and exit entries and the in-game menu's save,
 * load, help, info and return entries. Each test drives them by keys from toMenu or toMap. Saving
 * is checked through MicroEmulator's in-memory record store, whose one record must survive
 * overwriting, a full store, negative cells and gold above 16 bits. Pausing and resuming are
 * driven through hideNotify and showNotify, and the frame counter shows how many loops run.
 */
package hero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

/** The title menu and the in-game menu. */
public class MenuTest extends GameDriver {
  @Test
  public void helpIsWrappedScrollsBetweenZeroAnd45AndGoesBack() throws Exception {
    toMap(0);
    // RSK opens the in-game menu, and UP wraps to its last entry, which leads to the title menu;
    // three DOWNs there reach help.
    press(RSK);
    press(UP);
    press(SELECT);
    assertEquals(2, num("state"));
    press(DOWN, 3);
    press(SELECT);
    assertEquals(3, num("state"));
    Vector lines = (Vector) get("infoLines");
    Font font = (Font) get("defaultFont");
    // Each wrapped help line must fit within 156 pixels of the game's default font.
    for (Object line : lines) {
      assertTrue(font.stringWidth(line.toString()) <= 156);
    }
    assertEquals("游戏简介：", lines.elementAt(0));
    assertTrue(lines.contains("游戏亮点："));
    press(DOWN);
    assertEquals(1, num("infoTop"));
    // infoTop never drops below 0, even after two UPs from 1.
    press(UP, 2);
    assertEquals(0, num("infoTop"));
    // A held DOWN scrolls to 45 and stays there for two more frames, so 45 is the bottom.
    canvas.keyPressed(DOWN);
    waitFor(() -> num("infoTop") == 45);
    nextFrame();
    nextFrame();
    canvas.keyReleased(DOWN);
    assertEquals(45, num("infoTop"));
    press(RSK);
    assertEquals(2, num("state"));
  }

  @Test
  public void contactInfoShowsItsLinesAndGoesBack() throws Exception {
    toMenu();
    press(DOWN, 4);
    press(SELECT);
    assertEquals(4, num("state"));
    List<String> drawn = screen();
    assertTrue(drawn.contains("000-00000000"));
    assertTrue(drawn.contains("service@studio.example"));
    press(RSK);
    assertEquals(2, num("state"));
  }

  @Test
  public void soundEntryTurnsMusicOffAndOn() throws Exception {
    toMenu();
    Player playing = (Player) get("sndPlayer");
    // Turning sound off drops sndPlayer, leaving the old player realized rather than started.
    // Turning it on makes a new, started MIDI player, and the entry's label follows each time.
    press(DOWN, 2);
    press(SELECT);
    assertNull(get("sndPlayer"));
    assertEquals(Player.REALIZED, playing.getState());
    assertTrue(screen().contains("音效:关闭"));
    press(SELECT);
    Player player = (Player) get("sndPlayer");
    assertEquals(Player.STARTED, player.getState());
    assertEquals("audio/midi", player.getContentType());
    assertTrue(screen().contains("音效:开启"));
  }

  private byte[] savedRecord() throws Exception {
    // The game keeps its save as record 1 of the store named game2, and there must be exactly one
    // record.
    RecordStore store = RecordStore.openRecordStore("game2", false);
    try {
      assertEquals(1, store.getNumRecords());
      return store.getRecord(1);
    } finally {
      store.closeRecordStore();
    }
  }

  /** From the map, opens the in-game menu and picks an entry. */
  private void gameMenu(int entry) throws Exception {
    press(RSK);
    assertEquals(10, num("state"));
    press(DOWN, entry);
    press(SELECT);
  }

  @Test
  public void saveWritesOne200ByteRecordAndOverwritesIt() throws Exception {
    toMap(0);
    gameMenu(1);
    assertEquals(25, num("state"));
    assertTrue(screen().contains("保存成功"));
    assertEquals(200, savedRecord().length);
    press(RSK);
    assertEquals(10, num("state"));
    set("money", 12345);
    press(SELECT);
    byte[] record = savedRecord();
    assertEquals(200, record.length);
    // The first two bytes hold gold low byte first: 12345 is 0x3039, stored as 0x39, 0x30.
    assertEquals(12345, (record[0] & 0xff) | (record[1] & 0xff) << 8);
    ((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(new MemoryRecordStoreManager() {
      public int getSizeAvailable(RecordStoreImpl store) {
        return 0;
      }
    });
    press(RSK);
    press(SELECT);
    assertTrue(screen().contains("保存失败"));
  }

  @Test
  public void loadFromBothMenusRestoresTheSavedGame() throws Exception {
    // A level 1 game with changed gold, army, recruits, buildings, skills, a taken place, date and
    // position. It is saved, the game is left to the title, and it is loaded from both menus.
    toMap(1);
    set("money", 4321);
    ints("aCount")[2] = 7;
    ints("waitPeople")[1] = 9;
    ints("bLevel")[2] = 1;
    ints("sLevel")[0] = 1;
    ints("aLevel")[1] = 2;
    ints("enemyCityState")[4] = 1;
    set("today", 12);
    set("month", 3);
    set("playerPos", 4);
    set("mainCursor", 4);
    gameMenu(1);
    press(RSK);
    press(DOWN, 5);
    press(SELECT);
    assertEquals(2, num("state"));
    press(DOWN);
    press(SELECT);
    assertRestored();
    set("money", 1);
    ints("aCount")[2] = 0;
    set("today", 1);
    set("playerPos", 3);
    // The fields changed after saving must all return on loading from the in-game menu too.
    gameMenu(2);
    assertRestored();
  }

  private void assertRestored() throws Exception {
    assertEquals(100, num("state"));
    assertTrue((Boolean) get("isGaming"));
    assertEquals(4321, num("money"));
    assertArrayEquals(new int[] {2, 2, 7, 0, 0}, ints("aCount"));
    assertArrayEquals(new int[] {0, 9, 0, 0, 0}, ints("waitPeople"));
    assertArrayEquals(new int[] {1, 1, 1}, ints("bLevel"));
    assertArrayEquals(new int[] {1, 0, 0, 0, 0}, ints("sLevel"));
    assertArrayEquals(new int[] {0, 2, 0, 0, 0}, ints("aLevel"));
    assertArrayEquals(new int[] {0, 0, 0, 0, 1, 0, 0}, ints("enemyCityState"));
    assertEquals(12, num("today"));
    assertEquals(3, num("month"));
    assertEquals(4, num("playerPos"));
    // playerPos 4 was set without walking, and loading places the player at (88, 154) from it.
    assertEquals(88, num("playerX"));
    assertEquals(154, num("playerY"));
  }

  @Test
  public void loadWithoutASavedGameSaysSoAndStaysOnItsMenu() throws Exception {
    toMenu();
    // The memory store starts empty in each test, so loading reports that no save exists (state
    // 25), and RSK goes back to the menu it came from.
    press(DOWN);
    press(SELECT);
    assertEquals(25, num("state"));
    assertEquals("没有进度", get("tmpStr"));
    press(RSK);
    assertEquals(2, num("state"));
    press(UP);
    newGame(0);
    gameMenu(2);
    assertEquals(25, num("state"));
    press(RSK);
    assertEquals(10, num("state"));
  }

  @Test
  public void savedNegativeAndLargeValuesComeBackUnchanged() throws Exception {
    toMap(0);
    set("money", 99999);
    int[][] mapSearch = (int[][]) get("mapSearch");
    int[][] saved = new int[6][];
    for (int i = 0; i < 6; i++) {
      saved[i] = mapSearch[i].clone();
    }
    gameMenu(1);
    set("money", 0);
    int[][] warMap = (int[][]) get("warMap");
    for (int i = 0; i < 6; i++) {
      mapSearch[i] = new int[6];
    }
    warMap[2][3] = 0;
    Method readGame = HeroCanvas.class.getDeclaredMethod("readGame");
    readGame.setAccessible(true);
    // readGame is invoked directly, after a frame has passed since the save, and must report
    // success.
    nextFrame();
    assertTrue((Boolean) readGame.invoke(canvas));
    assertEquals(99999, num("money"));
    assertEquals(-1, warMap[2][3]);
    assertArrayEquals(saved, mapSearch);
  }

  @Test
  public void inGameMenuReturnsToTheMapHelpInfoAndTitle() throws Exception {
    toMap(0);
    // Entry 0 returns to the map, 4 opens help, 5 opens info (state 4) and 6 goes to the title
    // menu. Help and info return to the in-game menu, and help opened from the title returns to
    // the title.
    gameMenu(0);
    assertEquals(100, num("state"));
    press(RSK);
    press(RSK);
    assertEquals(100, num("state"));
    gameMenu(4);
    assertEquals(3, num("state"));
    press(RSK);
    assertEquals(10, num("state"));
    press(DOWN, 5);
    press(SELECT);
    assertEquals(4, num("state"));
    press(RSK);
    assertEquals(10, num("state"));
    press(DOWN, 6);
    press(SELECT);
    assertEquals(2, num("state"));
    press(DOWN, 3);
    press(SELECT);
    press(RSK);
    assertEquals(2, num("state"));
  }

  @Test
  public void exitEndsTheMidletAndItsLoop() throws Exception {
    toMenu();
    HeroMIDlet midlet = (HeroMIDlet) MIDletBridge.getCurrentMIDlet();
    // UP from the first entry wraps to exit. SELECT stays held until the loop stops and the
    // emulator's current MIDlet is no longer this one.
    press(UP);
    canvas.keyPressed(SELECT);
    waitFor(() -> HeroMIDlet.act_stop && MIDletBridge.getCurrentMIDlet() != midlet);
    canvas.keyReleased(SELECT);
    // No frame may be counted once the MIDlet has ended.
    int frames = canvas.systemCount;
    Thread.sleep(300);
    assertEquals(frames, canvas.systemCount);
  }

  @Test
  public void pauseStopsLoopAndMusicAndResumeStartsOneLoop() throws Exception {
    toMenu();
    // Pausing stops both the frame loop and the music.
    canvas.hideNotify();
    waitFor(() -> HeroMIDlet.act_stop);
    assertNull(get("sndPlayer"));
    int frames = canvas.systemCount;
    Thread.sleep(300);
    assertEquals(frames, canvas.systemCount);
    // Two resumes in a row must leave one loop running: at most 12 frames in a second, with the
    // music started again.
    canvas.showNotify();
    canvas.showNotify();
    assertFalse(HeroMIDlet.act_stop);
    assertEquals(Player.STARTED, ((Player) get("sndPlayer")).getState());
    frames = canvas.systemCount;
    Thread.sleep(1000);
    assertTrue(canvas.systemCount - frames <= 12);
  }
}
