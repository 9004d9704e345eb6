/*
 * Stand-in for the handset's Nokia UI API, which no registry serves: a Canvas that fills the
 * whole screen. The game reads the soft keys as the key codes -6 and -7 itself.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Unlike Nokia's FullCanvas, addCommand is not refused here.
 */
public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
