/*
 * Changes the settings form and checks that OK applies it and returns to the same six-item main
 * menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

public class SettingsTest {
    @Test
    public void okStoresTheChecksAndGoesBackToTheMenu() throws Exception {
        Player p = new Player();
        MenuList menu = p.waitFor(MenuList.class, 8000);
        p.choose("Settings");
        SettingsForm form = p.waitFor(SettingsForm.class, 1000);
        ((ChoiceGroup) form.get(0)).setSelectedIndex(0, false);
        p.command("OK");
        assertFalse(SoundPlayer.soundEnabled);
        assertTrue(SoundPlayer.vibrationEnabled);
        assertTrue(p.waitFor(MenuList.class, 1000) == menu);
        assertEquals(6, menu.size());
    }
}
