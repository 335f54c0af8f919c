/*
 * Checks that fighter selection wraps at both ends and that key 5 starts a fight with the fighter
 * that is shown.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ChooseFighterTest {
    @Test
    public void leftAndRightWrapAndFiveFightsWithTheOneShown() throws Exception {
        Player p = new Player();
        p.waitFor(MenuList.class, 8000);
        p.choose("New game");
        FighterSelectCanvas select = p.waitFor(FighterSelectCanvas.class, 1000);
        // Four fighters, starting at index 0: LEFT wraps to 3, and three RIGHT presses go 3 to 0
        // to 1 to 2.
        p.press(select.getKeyCode(Canvas.LEFT));
        assertEquals(3, Player.field(select, "selectedIndex"));
        p.press(select.getKeyCode(Canvas.RIGHT));
        p.press(select.getKeyCode(Canvas.RIGHT));
        p.press(select.getKeyCode(Canvas.RIGHT));
        assertEquals(2, Player.field(select, "selectedIndex"));
        p.press(Canvas.KEY_NUM5);
        FightCanvas fight = p.waitFor(FightCanvas.class, 1000);
        // The fight keeps the selected index as fighterIndex.
        assertEquals(2, Player.field(fight, "fighterIndex"));
    }
}
