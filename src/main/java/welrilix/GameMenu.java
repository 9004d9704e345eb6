/*
 * Shows the game's main menu as an implicit list of four entries and dispatches the chosen entry
 * to the game canvas, a help form, a volume form or application exit. initMenu must run once to
 * fill the list and attach commands before the menu is shown; resume re-shows it later. The
 * hasGame flag, set when a game is started, decides whether a Back command is offered to return to
 * the game in progress. Volume changes go through a temporary Form whose gauge value is written to
 * SoundPlayer when its OK command fires.
 */
package welrilix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;

public class GameMenu
    extends List
    implements CommandListener {
  protected List menuList = null;

  private Display display = null;
  GomokuCanvas game = null;

  private Command backCommand = null; // 返回命令
  private Command okCommand = null;
  private Command volumeOkCommand = null;
  private Command selectCommand = null;

  /**
   * 0 until a new game is started from this menu, then 1; initMenu and resume add the Back command
   * only when it is 1.
   */
  int hasGame = 0;
  HelpScreen helpScreen;
  /**
   * Set when the volume form is opened and cleared when its OK is handled, so the gauge value is
   * applied only once per opening.
   */
  boolean volumeEditing = false; // 是否处于音量编辑时的标志

  Form gaugeForm, volumeForm;

  Image newIcon; // 新游戏图标
  Image introIcon; // 游戏简介图标
  Image exitIcon; // 退出游戏图标
  Image backIcon; // 返回图标
  Image soundIcon; // 声音控制图标
  public GameMenu(Display _display, GomokuCanvas _mGameController) {
    super("游戏菜单", List.IMPLICIT);

    try {
      newIcon = Image.createImage("/icon/new.png");
      introIcon = Image.createImage("/icon/intr.png");
      exitIcon = Image.createImage("/icon/exit.png");
      backIcon = Image.createImage("/icon/back.png");
      soundIcon = Image.createImage("/icon/sound.png");
    }
    catch (Exception ex) {
      ;
    }
    display = _display;
    game = _mGameController;
    backCommand = new Command("返回", Command.BACK, 1);
    okCommand = new Command("确定", Command.BACK, 1);
    volumeOkCommand = new Command("确定", Command.BACK, 1);
    selectCommand = new Command("确定", Command.OK, 1);
    hasGame = 0;

  }

  /**
   * The third argument is not read, and hasGame keeps its field default of 0.
   */
  public GameMenu(Display _display, GomokuCanvas _mGameController, int _menuSelectID) {
    super("游戏菜单", List.IMPLICIT);

    try {
      newIcon = Image.createImage("/icon/new.png");
      introIcon = Image.createImage("/icon/intr.png");
      exitIcon = Image.createImage("/icon/exit.png");
      backIcon = Image.createImage("/icon/back.png");
      soundIcon = Image.createImage("/icon/sound.png");
    }
    catch (Exception ex) {
      ;
    }
    display = _display;
    game = _mGameController;
    backCommand = new Command("返回", Command.BACK, 1);
    okCommand = new Command("确定", Command.BACK, 1);
    volumeOkCommand = new Command("确定", Command.BACK, 1);
    selectCommand = new Command("确定", Command.OK, 1);
  }

  /**
   * The append order fixes the indices 0 to 3 that commandAction switches on, so reordering here
   * must be matched there; calling this twice would duplicate every entry.
   */
  public void initMenu() {
    this.append("开始新游戏", newIcon);
    this.append("游戏简介", introIcon);
    this.append("音量控制", soundIcon);
    this.append("退出游戏", exitIcon);
    if (hasGame == 1) {
      addCommand(backCommand);
    }

    addCommand(selectCommand);
    setCommandListener(this);
  }

  public void resume() {
    SoundPlayer.startLoop(); // 启动背景声音
    // Removing first keeps Back from being attached twice when resume runs after initMenu or an
    // earlier resume.
    removeCommand(backCommand);
    if (hasGame == 1) {
      addCommand(backCommand);
    }

    display.setCurrent(this);
  }

  public void commandAction(Command c, Displayable s) {
    if (c == volumeOkCommand) {

      if (volumeEditing) {
        volumeEditing = false;
        gaugeForm = (Form) s;
        // The gauge is the form's only item, at index 0, so its value (0 to 10) is the new volume.
        SoundPlayer.setVolume( ( (Gauge) gaugeForm.get(0)).getValue());
        display.setCurrent(this);
      }
    }
    else if (c == backCommand) {
      SoundPlayer.stopSound();
      // Same canvas state as starting a new game, but without resetBoard, so the current position
      // is kept.
      game.restartReady = 0;
      game.screen = 3;
      display.setCurrent(game);
    }
    else if (c == selectCommand || c == List.SELECT_COMMAND) {
      switch (getSelectedIndex()) {
        case 0:
          SoundPlayer.stopSound();
          // Recorded before showing the game so that a later resume offers Back.
          hasGame = 1;
          game.restartReady = 0;
          game.screen = 3;
          game.resetBoard();
          display.setCurrent(game);
          break;
        case 1:
          // A fresh help screen in mode 1 is built each time, since HelpScreen discards its Back
          // command after one use.
          helpScreen = new HelpScreen(display, this, 1, game);
          display.setCurrent(helpScreen);
          break;
        case 2: { // 声音设置处理
          volumeEditing = true;
          // Interactive gauge with a maximum of 10, starting at the current volume.
          Item[] sounds = {
              new Gauge("音量", true, 10, SoundPlayer.getVolume())};
          volumeForm = new Form("音量控制", sounds);
          volumeForm.setCommandListener(this);
          volumeForm.addCommand(volumeOkCommand);
          display.setCurrent(volumeForm);

        }
        break;

        case 3:
          SoundPlayer.stopSound();
          game.midlet.destroyApp(true);
          display.setCurrent(null);
          break;

      }
    }
  }
}
