/*
 * Seeds the game's record store with a three-entry table, in the form a previous run leaves it.
 * Through the menu, it checks that the table is read back, that new scores take their place and
 * push lower ones down, and that names holding the field separator survive.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class HighScoresTest {
    /** Writes the table as an earlier run leaves it in the game's record store. */
    private static void keep(String... records) throws Exception {
        // Opened with false, so the store must already exist; the game creates it at startup,
        // which is why showTable seeds it only after the menu appears.
        RecordStore store = RecordStore.openRecordStore("combatfighting_n30_db", false);
        for (int i = 0; i < records.length; i++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(records[i]);
            // Record ids start at 1, so entries land in records 1 to 3 and replace what the game
            // wrote there, each as one writeUTF string.
            store.setRecord(i + 1, bytes.toByteArray(), 0, bytes.size());
        }
    }

    /** Starts the game over the table an earlier run left, and chooses High scores. */
    private static Player showTable() throws Exception {
        Player p = new Player();
        p.waitFor(MenuList.class, 8000);
        // The seeded table is read when High scores is chosen, after the records are replaced.
        keep("Ann~!300!~", "Bob~!200!~", "Cy~!100!~");
        p.choose("High scores");
        p.waitFor(HighScoreCanvas.class, 1000);
        return p;
    }

    @Test
    public void showsTheTopThreeFromTheStoreUntilTheLeftSoftKey() throws Exception {
        Player p = showTable();
        assertArrayEquals(new String[] {"Ann", "Bob", "Cy"}, HighScoreCanvas.topNames);
        assertArrayEquals(new long[] {300, 200, 100}, HighScoreCanvas.topScores);
        // The left soft key leaves the table for the main menu, not the pause menu, since its
        // first item is New game.
        p.press(-6);
        assertEquals("New game", p.waitFor(MenuList.class, 1000).getString(0));
    }

    private static void enter(Player p, String name, long score) throws Exception {
        // Calls checkScore directly, as the end of a game does; a score that places opens the name
        // form.
        p.midlet.checkScore(score);
        ((TextField) p.waitFor(Form.class, 1000).get(1)).setString(name);
        p.command("Confirm");
        p.waitFor(HighScoreCanvas.class, 1000);
    }

    @Test
    public void aNewPlaceMovesTheLowerEntriesDown() throws Exception {
        Player p = showTable();
        // 150 falls between 200 and 100, so Dee takes third and Cy drops out. Then 250 goes
        // between 300 and 200, and 400 goes above 300.
        enter(p, "Dee", 150);
        assertArrayEquals(new String[] {"Ann", "Bob", "Dee"}, HighScoreCanvas.topNames);
        enter(p, "Eve", 250);
        assertArrayEquals(new String[] {"Ann", "Eve", "Bob"}, HighScoreCanvas.topNames);
        enter(p, "Flo", 400);
        assertArrayEquals(new String[] {"Flo", "Ann", "Eve"}, HighScoreCanvas.topNames);
        assertArrayEquals(new long[] {400, 300, 250}, HighScoreCanvas.topScores);
    }

    @Test
    public void aNameHoldingTheSeparatorIsReadBackWhole() throws Exception {
        Player p = showTable();
        // The name holds the same ~! characters that the stored records use around the score, yet
        // both name and score come back whole.
        enter(p, "Al~!1", 500);
        assertEquals("Al~!1", HighScoreCanvas.topNames[0]);
        assertEquals(500, HighScoreCanvas.topScores[0]);
    }
}
