/*
 * Unit-tests one Fighter: damage while charging and while open, energy limits, and the clamped x
 * position.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Fighter 0 has attack 3 and stamina cost 2. */
public class FighterTest {
    @Test
    public void aHitWhileDefendingCostsLessAndKeepsStateAndEnergy() {
        Fighter f = new Fighter(0, false);
        f.charge();
        // While charging (state 2), a 10-point hit costs 7 health, which is 10 minus the attack of
        // 3. Energy and state are left as they were.
        f.takeHit(10);
        assertEquals(93, f.getHealth());
        assertEquals(3, f.getEnergy());
        assertEquals(2, f.getState());
        f.setHealth(5);
        // Health floors at 0: 5 - (30 - 3) does not go negative, and a further hit keeps it at 0.
        f.takeHit(30);
        assertEquals(0, f.getHealth());
        f.takeHit(2);
        assertEquals(0, f.getHealth());
    }

    @Test
    public void anOpenHitCostsItAllAndHalvesOrClearsEnergy() {
        Fighter f = new Fighter(0, false);
        f.setEnergy(7);
        // An open hit costs its full 10 points, halves energy 7 to 3 by integer division, and sets
        // the hit state 5.
        f.takeHit(10);
        assertEquals(90, f.getHealth());
        assertEquals(3, f.getEnergy());
        assertEquals(5, f.getState());
        // A hit of 11 clears the remaining energy instead of halving it.
        f.takeHit(11);
        assertEquals(0, f.getEnergy());
        f.takeHit(200);
        assertEquals(0, f.getHealth());
    }

    @Test
    public void chargeIsCappedAt100() {
        Fighter f = new Fighter(0, false);
        f.setEnergy(98);
        // Charging from 98 stops at 100.
        f.charge();
        assertEquals(100, f.getEnergy());
        assertEquals(2, f.getState());
    }

    @Test
    public void xStaysBetween0And64() {
        Fighter f = new Fighter(0, true);
        // A fighter built with true starts at x 4, and moving 3 left stops at 0. After
        // reset(false), one step right lands on 62 and two more on 64.
        assertEquals(4, f.getX());
        f.moveLeft(3);
        assertEquals(0, f.getX());
        f.reset(false);
        f.moveRight(1);
        assertEquals(62, f.getX());
        f.moveRight(2);
        assertEquals(64, f.getX());
    }
}
