/*
 * Wins four bouts of two rounds each, then checks the screens that follow: * opens the champion
 * screen, the left soft key (-6) opens a form, and Cancel on that form returns to the splash.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class ChampionTest {
    @Test
    public void winningTheFourthBoutMakesAChampion() throws Exception {
        Player p = new Player();
        p.waitFor(MenuList.class, 8000);
        FightCanvas fight = p.newFight(1);
        // The fight's bout counter must equal the loop count before each bout, so a bout only
        // advances after two won rounds.
        for (int bout = 1; bout <= 4; bout++) {
            assertEquals(bout, Player.field(fight, "bout"));
            p.knockOut(fight, "opponent");
            p.nextRound(fight);
            p.knockOut(fight, "opponent");
            // After the fourth bout's second win, the star press opens the champion screen, so no
            // countdown is waited for.
            if (bout < 4)
                p.nextRound(fight);
        }
        p.press(Canvas.KEY_STAR);
        p.waitFor(ChampionCanvas.class, 1000);
        p.press(-6);
        p.waitFor(Form.class, 1000);
        p.command("Cancel");
        p.waitFor(CFightMIDlet.SplashCanvas.class, 1000);
    }
}
