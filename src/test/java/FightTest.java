/*
 * Drives a real round until a blow scores. It checks that the hit cost health and the timer
 * counted down, and that a knockout wins the round with a time bonus and state 7. The next round
 * then starts at round 2 with both fighters back at full health.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class FightTest {
    @Test
    public void hitsCostHealthAndAKnockOutWinsTheRound() throws Exception {
        Player p = new Player();
        p.waitFor(MenuList.class, 8000);
        FightCanvas fight = p.newFight(0);
        Fighter me = (Fighter) Player.field(fight, "player");
        Fighter him = (Fighter) Player.field(fight, "opponent");

        // Walk into reach and punch or kick, by facing, until a blow scores.
        long end = System.currentTimeMillis() + 20000;
        boolean kick = false;
        while ((Long) Player.field(fight, "score") == 0 && System.currentTimeMillis() < end) {
            int gap = him.getX() - me.getX();
            // Outside a gap of 12 to 27 the player steps: gap 30 gives (true == true), key 6,
            // toward the opponent; gap -8 gives (false == false), key 6, away from the opponent.
            if (Math.abs(gap) > 27 || Math.abs(gap) < 12)
                p.press((gap > 0) == (Math.abs(gap) > 27) ? Canvas.KEY_NUM6 : Canvas.KEY_NUM4);
            else if (gap > 0)
                p.press((kick = !kick) ? Canvas.KEY_NUM9 : Canvas.KEY_NUM3);
            else
                p.press((kick = !kick) ? Canvas.KEY_NUM7 : Canvas.KEY_NUM1);
            Thread.sleep(150);
        }
        assertTrue(him.getHealth() < 100);
        assertTrue((Long) Player.field(fight, "score") > 0);
        // The timer counts down from the 90000 round duration.
        assertTrue((Long) Player.field(fight, "timer") < 90000);

        long before = (Long) Player.field(fight, "score");
        p.knockOut(fight, "opponent");
        assertEquals(7, me.getState());
        assertEquals(1, me.getScore());
        // The knockout adds a bonus to the fight score on top of the blows already landed.
        assertTrue("time bonus", (Long) Player.field(fight, "score") > before);

        p.nextRound(fight);
        assertEquals(2, Player.field(fight, "round"));
        assertEquals(100, me.getHealth());
        assertEquals(100, him.getHealth());
    }
}
