/*
 * Displays the game rules as a one-item Form and returns to the owning menu when Back is pressed.
 * The mode passed to the constructor is checked only there: mode 1 appends the rules text and mode
 * 2 appends nothing. The Form installs itself as its own command listener.
 */
package welrilix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class HelpScreen
    extends Form
    implements CommandListener {
  private Display display = null;
  private GameMenu menu = null;
  private Command backCommand = null;

  private String helpText = "        游戏规则:五子棋源自国粹围棋，棋盘由竖12线及横12线所组成，双方会各持异色棋交替放置棋子于纵横线的交叉点，率先将五个棋子连接为一条直线就胜出。游戏规则：上下左右键控制棋子移动方向，左功能键或数字键5下子。";
  /**
   * Read only in the constructor; changing it later has no effect on the shown content.
   */
  int mode = 1; // 帮助界面的模式（为1时显示规则说明）

  public HelpScreen(Display _display, GameMenu _menu, int _mode,
                    GomokuCanvas _mGameController) {
    super("游戏帮助");
    mode = _mode;

    display = _display;
    menu = _menu;
    backCommand = new Command("返回", Command.BACK, 1);
    addCommand(backCommand);
    setCommandListener(this);

    if (mode == 1) {
      append(helpText);

    }
    if (mode == 2) {
      ;
    }
  }

  /**
   * 显示帮助界面
   */
  public void show() {
    display.setCurrent(this);
  }

  /**
   * 命令执行方法
   */
  public void commandAction(Command c, Displayable s) {
    if (c == backCommand) {
      // After these are cleared, the screen can no longer leave through Back, because a later
      // event no longer equals the now-null backCommand; each visit therefore needs a new
      // instance.
      helpText = null;
      backCommand = null;
      display.setCurrent(menu);
    }

  }
}
