/*
 * Checks the startup order of intro, splash, then the six-item main menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
    @Test
    public void introThenSplashThenMainMenu() throws Exception {
        Player p = new Player();
        // The intro must appear within a second of start, before the splash.
        p.waitFor(IntroScreen.class, 1000);
        p.waitFor(CFightMIDlet.SplashCanvas.class, 4000);
        MenuList menu = p.waitFor(MenuList.class, 4000);
        assertEquals(6, menu.size());
        assertEquals("New game", menu.getString(0));
        assertEquals("Exit game", menu.getString(5));
    }
}
