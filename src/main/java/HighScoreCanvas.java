/*
 * Draws the top three high scores from two shared static arrays and returns to the menu on the
 * left soft key. paint draws a striped title, then one row per rank with a possibly shortened name
 * and its score.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public class HighScoreCanvas extends FullCanvas {

    private final CFightMIDlet midlet;

    // Shared data arrays
    public static String[] topNames = new String[3];
    /**
     * Index 0 is rank 1.
     */
    public static long[] topScores = new long[3];

    public HighScoreCanvas(CFightMIDlet midlet) {
        this.midlet = midlet;
    }

    @Override
    public void paint(Graphics g) {
        g.setColor(20, 20, 230);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(CFightMIDlet.titleFont);
        g.setColor(255, 10, 20);
        g.drawString("TOP 3 FIGHTERS", getWidth() / 2, 2, Graphics.TOP | Graphics.HCENTER);
        // Redrawing the title under 3-pixel-high clips recolours rows 4-6 orange and 7-9 yellow
        // over the red pass, giving striped text.
        g.setClip(0, 4, 96, 3);
        g.setColor(255, 145, 20);
        g.drawString("TOP 3 FIGHTERS", getWidth() / 2, 2, Graphics.TOP | Graphics.HCENTER);
        g.setClip(0, 7, 96, 3);
        g.setColor(255, 255, 20);
        g.drawString("TOP 3 FIGHTERS", getWidth() / 2, 2, Graphics.TOP | Graphics.HCENTER);
        g.setClip(0, 0, 96, 65);
        g.setColor(100, 100, 255);
        g.fillRect(0, 13, 96, 39);
        g.setColor(255, 255, 255);
        for (int i = 0; i < 3; i++) {
            g.drawString("" + (i + 1) + ".", 2, 15 + i * 13, Graphics.TOP | Graphics.LEFT);
            if (!topNames[i].equals(null) && (topScores[i] != 0)) {
                // Names over six characters show their first four plus "...", so "Alexander"
                // becomes "Alex..."; shorter names start further left at x 15.
                if (topNames[i].length() > 6) {
                    g.drawString(topNames[i].substring(0, 4) + "...", 20, 15 + i * 13,
                            Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawString(topNames[i], 15, 15 + i * 13, Graphics.TOP | Graphics.LEFT);
                }

                g.drawString("" + topScores[i], 88, 15 + i * 13, Graphics.TOP | Graphics.RIGHT);
            }
        }
        g.setColor(255, 255, 255);
        g.drawString("OK", 10, 55, Graphics.TOP | Graphics.HCENTER);

    }

    @Override
    public void keyPressed(int keyCode) {
        switch (keyCode) {
            // Only the left soft key, labelled OK at the bottom of the screen, reacts; other keys
            // are ignored.
            case KEY_SOFTKEY1:
                this.midlet.showMenu(true);
                break;
        }
    }

}
