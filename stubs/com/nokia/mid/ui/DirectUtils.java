// Stand-in for the Nokia UI API's DirectUtils, which no registry serves; host code, kept out of the game's jar.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {
    public static DirectGraphics getDirectGraphics(Graphics g) {
        return new DirectGraphics(g);
    }
}
