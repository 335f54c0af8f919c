/*
 * Plays two games to their end. With no score, the star press goes to the splash. With a scoring
 * round, it goes to the name form, whose Confirm puts the name and score on top of the high-score
 * table.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class GameOverTest {
    @Test
    public void aLostBoutGoesToTheSplashWithNoScoreAndToTheNameFormWithOne() throws Exception {
        Player p = new Player();
        p.waitFor(MenuList.class, 8000);
        FightCanvas fight = p.newFight(0);
        // Losing both rounds of the first bout sets gameOver while the score is still 0.
        p.knockOut(fight, "player");
        p.nextRound(fight);
        p.knockOut(fight, "player");
        assertEquals(true, Player.field(fight, "gameOver"));
        p.press(Canvas.KEY_STAR);
        p.waitFor(CFightMIDlet.SplashCanvas.class, 1000);

        // The splash gives way to the main menu on its own.
        p.waitFor(MenuList.class, 4000);
        fight = p.newFight(0);
        // Winning one round first leaves a positive score, and that score is what the table must
        // show.
        p.knockOut(fight, "opponent");
        long score = (Long) Player.field(fight, "score");
        assertTrue(score > 0);
        p.nextRound(fight);
        p.knockOut(fight, "player");
        p.nextRound(fight);
        p.knockOut(fight, "player");
        p.press(Canvas.KEY_STAR);
        Form form = p.waitFor(Form.class, 1000);
        ((TextField) form.get(1)).setString("Ann");
        p.command("Confirm");
        p.waitFor(HighScoreCanvas.class, 1000);
        assertEquals("Ann", HighScoreCanvas.topNames[0]);
        assertEquals(score, HighScoreCanvas.topScores[0]);
    }
}
