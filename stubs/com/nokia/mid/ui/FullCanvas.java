// Stand-in for the Nokia UI API's FullCanvas, which no registry serves; host code, kept out of the game's jar.
// A canvas that takes the whole screen; with no commands on it, the host hands the soft keys to
// keyPressed as KEY_SOFTKEY1 (-6, left) and KEY_SOFTKEY2 (-7, right).
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    public static final int KEY_SOFTKEY1 = -6;
    public static final int KEY_SOFTKEY2 = -7;

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
