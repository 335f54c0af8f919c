/*
 * Checks the menu's Instructions and About alerts and its Exit game item.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class MenuScreensTest {
    @Test
    public void instructionsAndAboutShowUntilDismissed() throws Exception {
        Player p = new Player();
        MenuList menu = p.waitFor(MenuList.class, 8000);
        p.choose("Instructions");
        assertEquals("Instructions", p.waitFor(Alert.class, 1000).getTitle());
        // The alert is still shown after a second, so it stays until dismissed.
        Thread.sleep(1000);
        assertTrue(p.screen() instanceof Alert);
        p.command(Alert.DISMISS_COMMAND.getLabel());
        // The == check requires the very same menu object to come back, not a new one.
        assertTrue(p.waitFor(MenuList.class, 1000) == menu);
        p.choose("About");
        assertEquals("About", p.waitFor(Alert.class, 1000).getTitle());
        p.command(Alert.DISMISS_COMMAND.getLabel());
        assertTrue(p.waitFor(MenuList.class, 1000) == menu);
    }

    @Test
    public void exitGameClosesTheStoreAndEndsTheGame() throws Exception {
        Player p = new Player();
        p.waitFor(MenuList.class, 8000);
        // Reads the midlet's private scoreStore by reflection.
        RecordStoreWrapper store = (RecordStoreWrapper) Player.field(p.midlet, "scoreStore");
        // The store holds three records once the menu is up.
        assertEquals(3, store.getRecordCount());
        p.choose("Exit game");
        Thread.sleep(500);
        assertEquals(0, store.getRecordCount());
        // After Exit game the store reports no records, and the emulator no longer holds this
        // midlet as the current one.
        assertTrue(org.microemu.MIDletBridge.getCurrentMIDlet() != p.midlet);
    }
}
