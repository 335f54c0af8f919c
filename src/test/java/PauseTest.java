/*
 * Pauses a fight with the soft keys and checks that the timer stops while paused and runs again on
 * Resume game. Back to title ends the fight and returns through the splash to the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {
    @Test
    public void resumeGoesOnWithTheSameFightAndBackToTitleEndsIt() throws Exception {
        Player p = new Player();
        p.waitFor(MenuList.class, 8000);
        FightCanvas fight = p.newFight(0);
        // The left soft key pauses the fight and shows a menu whose first item is Resume game.
        p.press(-6);
        MenuList menu = p.waitFor(MenuList.class, 1000);
        assertEquals("Resume game", menu.getString(0));
        Thread.sleep(500);
        long paused = (Long) Player.field(fight, "timer");
        Thread.sleep(1000);
        // A second later the timer still holds its paused value.
        assertEquals(paused, Player.field(fight, "timer"));

        p.choose("Resume game");
        assertTrue(p.waitFor(FightCanvas.class, 1000) == fight);
        Thread.sleep(1000);
        assertTrue((Long) Player.field(fight, "timer") < paused);

        // The right soft key pauses too.
        p.press(-7);
        p.waitFor(MenuList.class, 1000);
        Thread.sleep(500);
        p.choose("Back to title");
        p.waitFor(CFightMIDlet.SplashCanvas.class, 1000);
        // The fight is marked ended, and the main menu comes back starting with New game.
        assertEquals(true, Player.field(fight, "end"));
        assertEquals("New game", p.waitFor(MenuList.class, 4000).getString(0));
    }
}
