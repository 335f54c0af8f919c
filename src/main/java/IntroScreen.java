/*
 * Shows a logo centred on a white screen for three seconds, then hands control to the splash
 * screen. The constructor loads the image and starts a thread that repaints, sleeps, drops the
 * image so it can be collected, and calls showSplash. If loading fails, logoImage stays null.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IntroScreen extends FullCanvas implements Runnable {
    private CFightMIDlet midlet;
    private Image logoImage;
    private Thread thread;

    public IntroScreen(CFightMIDlet midlet) {
        this.midlet = midlet;
        try {
            logoImage = Image.createImage("/img/logo.png");
        } catch (Exception e) {
            // Handle image loading failure silently
        }
        thread = new Thread(this);
        thread.start();
    }

    public void paint(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void run() {
        // Display the logo for 3 seconds before the splash
        try {
            repaint();
            Thread.sleep(3000);
        } catch (Exception ex) {
        }
        logoImage = null;
        System.gc();
        midlet.showSplash();
    }
}
