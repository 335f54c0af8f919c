/*
 * Checks the per-level stats table: four rows of rising difficulty, with a constant 90000
 * duration.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FighterStatsTest {
    @Test
    public void eachLevelIsHarderAndOthersKeepTheLast() {
        FighterStats stats = new FighterStats();
        int[][] levels = {{1000, 50, 10, 50, 10}, {800, 60, 20, 100, 20}, {600, 70, 30, 150, 30}, {600, 85, 50, 300, 50}};
        for (int level = 1; level <= 5; level++) {
            stats.setLevel(level);
            // Level 5 has no row of its own and must match level 4: Math.min(5, 4) - 1 = 3.
            int[] want = levels[Math.min(level, 4) - 1];
            assertEquals(90000, stats.getDuration());
            assertEquals(want[0], stats.getInterval());
            assertEquals(want[1], stats.getActionChance());
            assertEquals(want[2], stats.getHitScore());
            assertEquals(want[3], stats.getPowerScore());
            assertEquals(want[4], stats.getBonus());
        }
    }
}
