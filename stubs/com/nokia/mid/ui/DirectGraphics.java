// Stand-in for the Nokia UI API's DirectGraphics, which no registry serves; host code, kept out of the game's jar.
// Draws through MIDP 2.0: FLIP_HORIZONTAL (8192) mirrors the image left to right.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {
    public static final int FLIP_HORIZONTAL = 8192;

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        // Other manipulations, rotations among them, draw unchanged here, unlike Nokia's
        // DirectGraphics.
        int transform = (manipulation == FLIP_HORIZONTAL) ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }
}
