/*
 * Drives the Gomoku MIDlet end to end inside a headless MicroEmulator, holding the MIDlet, its
 * display, the menu and the board canvas in static fields that every test shares. Tests act as a
 * user would, sending key codes to the canvas and command actions to the menu and forms, then read
 * game state straight from fields, private ones through reflection. Because all tests share one
 * live game, each one first reaches a known screen through newGame or showMenu. Tests that end the
 * MIDlet rely on startOnce to launch a fresh one before the next test. The rule tests call the win
 * check and the computer's move choice directly.
 */
package welrilix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator as the phone would, once for all tests; a test that ends it
 * leaves the next one to start it again. The job tests run first, in their numbered order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
  /**
   * Set on the first launch and replaced only when startOnce has to launch again, so a test sees
   * whatever board and screen the previous test left.
   */
  static welrilix_2 midlet;
  static Display display;
  static GameMenu menu;
  static GomokuCanvas game;

  @Before
  public void startOnce() throws Exception {
    // A test that exits the MIDlet leaves another one current in the bridge, so this check fails
    // and a fresh MIDlet is launched.
    if (midlet != null && MIDletBridge.getCurrentMIDlet() == midlet) {
      return;
    }
    // The system class loader option loads the MIDlet's classes in the test's own loader, so
    // statics such as GomokuCanvas.playerWon and SoundPlayer.sound read here are the ones the game
    // writes.
    Headless.main(new String[] {"--appclassloader", "system", "welrilix.welrilix_2"});
    midlet = (welrilix_2) MIDletBridge.getCurrentMIDlet();
    display = Display.getDisplay(midlet);
    menu = (GameMenu) shown(GameMenu.class);
    game = menu.game;
  }

  static Displayable shown(Class<?> type) throws InterruptedException {
    // Screens change asynchronously, so this polls up to 100 times at 20 ms, about two seconds,
    // before the assert below fails with the screen actually shown.
    for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
      Thread.sleep(20);
    }
    assertTrue("on show: " + display.getCurrent(), type.isInstance(display.getCurrent()));
    return display.getCurrent();
  }

  static Object get(Object owner, String name) throws Exception {
    // getDeclaredField looks only at the runtime class itself, so a field inherited from a
    // superclass cannot be read this way.
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  static void choose(int index) throws Exception {
    menu.setSelectedIndex(index, true);
    // Fires the menu's own private select command, as pressing it on the handset would, rather
    // than the List default.
    menu.commandAction((Command) get(menu, "selectCommand"), menu);
  }

  static void newGame() throws Exception {
    showMenu();
    choose(0);
    shown(GomokuCanvas.class);
  }

  static void showMenu() throws Exception {
    if (display.getCurrent() == game) {
      // After a result, the right key ends the MIDlet (job06), so the left key first restarts the
      // board to keep the game alive.
      if (GomokuCanvas.playerWon == 1 || game.computerWon == 1) {
        game.keyPressed(-6);
      }
      game.keyPressed(-7);
    }
    shown(GameMenu.class);
  }

  static int stones(int player) {
    int count = 0;
    for (int[] column : game.board) {
      for (int square : column) {
        // 1 marks a player stone and 2 a computer stone; 0 is empty.
        count += square == player ? 1 : 0;
      }
    }
    return count;
  }

  static int[][] copy(int[][] board) {
    int[][] copy = new int[12][];
    for (int i = 0; i < 12; i++) {
      // Each column is cloned so the snapshot does not change when the live board does;
      // assertArrayEquals then compares them element by element.
      copy[i] = board[i].clone();
    }
    return copy;
  }

  static void assertSound(byte[] data, boolean playing) throws Exception {
    // assertSame requires the very array the game passed to init, not merely equal bytes.
    assertSame(data, get(SoundPlayer.sound, "data"));
    assertEquals(playing, SoundPlayer.sound.getState() == Sound.SOUND_PLAYING);
  }

  /** Draws the board and checks that the picture at (0, 0) is the one named. */
  static void assertDrawn(String picture) throws Exception {
    Image screen = Image.createImage(128, 128);
    game.paint(screen.getGraphics());
    int[] drawn = new int[1];
    int[] expected = new int[1];
    screen.getRGB(drawn, 0, 1, 0, 0, 1, 1);
    // Only the pixel at (0, 0) is compared, so the result picture must be painted at the canvas
    // origin.
    Image.createImage(picture).getRGB(expected, 0, 1, 0, 0, 1, 1);
    assertEquals(expected[0], drawn[0]);
  }

  /** Puts four player stones in a column beside the cursor and places the fifth. */
  static void winGame() throws Exception {
    newGame();
    for (int x = 1; x < 5; x++) {
      // The cursor starts at (5, 5), so these stones at x 1 to 4 plus the one placed there make
      // five in a row.
      game.board[x][5] = 1;
    }
    game.keyPressed(-6);
  }

  @Test
  public void job01StartShowsMenuAndPlaysMusic() throws Exception {
    assertEquals(4, menu.size());
    assertEquals(0, stones(1) + stones(2));
    assertSound(SoundPlayer.loopData, true);
  }

  @Test
  public void job02NewGameShowsEmptyBoard() throws Exception {
    newGame();
    assertEquals(3, game.screen);
    assertEquals(0, stones(1) + stones(2));
    assertEquals(5, game.cursorX);
    assertEquals(5, game.cursorY);
    // The menu music stops once a game is on screen.
    assertSound(SoundPlayer.loopData, false);

    showMenu();
    menu.setSelectedIndex(0, true);
    // The List's default select command must open the same canvas instance as the menu's own
    // command.
    menu.commandAction(List.SELECT_COMMAND, menu);
    assertSame(game, shown(GomokuCanvas.class));
  }

  @Test
  public void job03CursorMovesAndStaysOnBoard() throws Exception {
    newGame();
    int[] keys = {-1, -2, -3, -4, 50, 56, 52, 54};
    // From (5, 5) the keys step up, down, left and right; the digit keys 2, 8, 4 and 6 repeat the
    // same four moves.
    int[][] moves = {{5, 4}, {5, 5}, {4, 5}, {5, 5}, {5, 4}, {5, 5}, {4, 5}, {5, 5}};
    for (int i = 0; i < keys.length; i++) {
      game.keyPressed(keys[i]);
      assertArrayEquals(moves[i], new int[] {game.cursorX, game.cursorY});
    }
    // Seven left presses from x 5 would reach -2; the cursor must stop at 0, and key 5 then places
    // a stone there.
    for (int i = 0; i < 7; i++) {
      game.keyPressed(-3);
    }
    game.keyPressed(53);
    assertEquals(1, game.board[0][5]);
    game.paint(Image.createImage(128, 128).getGraphics());
    assertEquals(0, game.cursorX);
  }

  @Test
  public void job04PlacingStoneGetsOneReply() throws Exception {
    newGame();
    game.keyPressed(-6);
    assertEquals(1, game.board[5][5]);
    assertEquals(1, stones(1));
    assertEquals(1, stones(2));
    int[][] before = copy(game.board);
    game.keyPressed(-6);
    // Pressing select on an occupied square must change nothing, and the computer makes no reply.
    assertArrayEquals(before, game.board);
    for (int i = 0; i < 5; i++) {
      game.keyPressed(52);
    }
    game.keyPressed(53);
    assertEquals(1, game.board[0][5]);
    assertEquals(2, stones(1));
    assertEquals(2, stones(2));
  }

  @Test
  public void job05FiveInALineWinsOrLoses() throws Exception {
    winGame();
    assertEquals(1, GomokuCanvas.playerWon);
    // The win must end play before the computer replies, so no computer stone is added to the
    // emptied board.
    assertEquals(0, stones(2));
    assertSound(SoundPlayer.winData, true);
    assertDrawn("/icon/win.png");

    newGame();
    for (int x = 0; x < 4; x++) {
      game.board[x][0] = 2;
    }
    // The player's stone at (5, 5) lets the computer take (4, 0) and finish its own row of five.
    game.keyPressed(-6);
    assertEquals(2, game.board[4][0]);
    assertEquals(1, game.computerWon);
    assertSound(SoundPlayer.gameOverData, true);
    assertDrawn("/icon/gameover.png");
  }

  @Test
  public void job06AfterResultLeftRestartsRightEnds() throws Exception {
    winGame();
    // After a win, the left key clears the board and the win flag, and the next left key places a
    // fresh stone.
    game.keyPressed(-6);
    assertEquals(0, GomokuCanvas.playerWon);
    assertEquals(0, stones(1) + stones(2));
    game.keyPressed(-6);
    assertEquals(1, stones(1));

    winGame();
    game.keyPressed(-7);
    // The right key after a result ends the MIDlet; startOnce launches a new one for the next
    // test.
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }

  @Test
  public void job07MenuAndBackKeepTheGame() throws Exception {
    newGame();
    game.keyPressed(-6);
    int[][] before = copy(game.board);
    game.keyPressed(-7);
    shown(GameMenu.class);
    Command back = (Command) get(menu, "backCommand");
    Method commands = Displayable.class.getDeclaredMethod("getCommands");
    commands.setAccessible(true);
    // Displayable's getCommands is read through reflection to prove the back command is attached
    // to the menu, not only declared.
    assertTrue(((Vector<?>) commands.invoke(menu)).contains(back));
    assertEquals("返回", back.getLabel());
    menu.commandAction(back, menu);
    shown(GomokuCanvas.class);
    assertArrayEquals(before, game.board);
    assertEquals(3, game.screen);

    // Pausing and starting again must keep the same game controller and bring back the board
    // rather than the menu.
    MIDletBridge.getMIDletAccess(midlet).pauseApp();
    MIDletBridge.getMIDletAccess(midlet).startApp();
    assertSame(game, get(midlet, "gameController"));
    assertSame(game, shown(GomokuCanvas.class));
  }

  @Test
  public void job08HelpShowsRulesAndGoesBack() throws Exception {
    showMenu();
    choose(1);
    HelpScreen help = (HelpScreen) shown(HelpScreen.class);
    assertTrue(((StringItem) help.get(0)).getText().contains("游戏规则"));
    help.commandAction((Command) get(help, "backCommand"), help);
    assertSame(menu, shown(GameMenu.class));
  }

  @Test
  public void job09VolumeSetsGainAndRestartsMusic() throws Exception {
    showMenu();
    choose(2);
    Form form = (Form) shown(Form.class);
    Gauge gauge = (Gauge) form.get(0);
    assertEquals(SoundPlayer.getVolume(), gauge.getValue());
    gauge.setValue(8);
    menu.commandAction((Command) get(menu, "volumeOkCommand"), form);
    shown(GameMenu.class);
    assertEquals(8, SoundPlayer.getVolume());
    // The volume of 8 chosen on the gauge must reach the Sound as a gain of 200.
    assertEquals(200, get(SoundPlayer.sound, "gain"));
    assertSound(SoundPlayer.loopData, true);
  }

  @Test
  public void job10ExitDestroysMidlet() throws Exception {
    showMenu();
    choose(3);
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }

  /**
   * Method names sort after the job tests, so these run on a board whose state is rebuilt with
   * resetBoard.
   */
  @Test
  public void ruleCheckWinnerNeedsFiveInAnyDirection() throws Exception {
    int[][] directions = {{1, 1}, {1, -1}, {0, 1}, {1, 0}};
    for (int[] d : directions) {
      game.resetBoard();
      for (int k = -3; k < 0; k++) {
        // Three stones behind (5, 5) along d, plus the point being checked, make four, which is
        // not a win; one more stone ahead of the point makes five.
        game.board[5 + k * d[0]][5 + k * d[1]] = 1;
      }
      assertEquals(0, game.checkWinner(5, 5, 1));
      game.board[5 + d[0]][5 + d[1]] = 1;
      assertEquals(1, game.checkWinner(5, 5, 1));
    }
    for (int[] column : game.board) {
      Arrays.fill(column, 2);
    }
    // A board with no empty square must give 2 even when asked about player 1.
    assertEquals(2, game.checkWinner(0, 0, 1));
  }

  @Test
  public void ruleComputerCompletesOwnFourBeforeBlocking() throws Exception {
    game.resetBoard();
    for (int x = 2; x < 6; x++) {
      game.board[x][3] = 2;
      game.board[x][8] = 1;
    }
    game.scoreBoard(2, 1);
    game.chooseAiMove();
    assertEquals(3, game.aiY);
    // Both players have an open four, and the computer must finish its own at either end of row 3.
    assertTrue(game.aiX == 1 || game.aiX == 6);

    for (int x = 0; x < 12; x++) {
      game.board[x][3] = 0;
    }
    // With row 3 cleared, the computer keeps one distant stone and must block the player's four at
    // either end of row 8.
    game.board[10][0] = 2;
    game.scoreBoard(2, 1);
    game.chooseAiMove();
    assertEquals(8, game.aiY);
    assertTrue(game.aiX == 1 || game.aiX == 6);
  }
}
