package welrilix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class welrilix_2
    extends MIDlet
    implements CommandListener {
  private Display display = Display.getDisplay(this); // 游戏显示引用
  private GomokuCanvas gameController;

  public welrilix_2() {



  }

  public void reset() throws MIDletStateChangeException {

  }

  public void startApp() throws MIDletStateChangeException {
    // The controller and intro are created on the first start only; a resume after pause keeps
    // the game and the screen it left.
    if (gameController != null) {
      return;
    }
    gameController = new GomokuCanvas(display,this);
    gameController.runIntro(); // 调用显示游戏开始界面
  }

  public void pauseApp() {

  }

  public void destroyApp(boolean unconditional) {
    // 删除游戏控制类
    gameController.onHide();
    gameController = null;
    display.setCurrent(null); // 销毁显示
    notifyDestroyed();
  }

  public void commandAction(Command c, Displayable s) {

  }

}
