import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/*
 * Settings screen with checkboxes for sound and vibration.
 */
public class SettingsForm extends Form implements CommandListener {

    private CFightMIDlet midlet;
    private MenuList previousScreen;
    private ChoiceGroup options; // Checkboxes for SOUND and VIBRATION

    public void commandAction(Command cmd, Displayable d) {
        // The command is matched by its label, so the label must stay "OK" to match the Command
        // built in the constructor.
        if (cmd.getLabel().equals("OK")) {
            // Save settings
            SoundPlayer.soundEnabled = options.isSelected(0);
            SoundPlayer.vibrationEnabled = options.isSelected(1);

            // Stop music if sound is now disabled
            if (!SoundPlayer.soundEnabled) {
                // Music is stopped right away; otherwise it would keep playing after sound is
                // turned off.
                CFightMIDlet.soundPlayer.stopMusic();
            }

            // Go back to previous screen
            midlet.show(previousScreen);
        }
    }

    public SettingsForm(CFightMIDlet midlet, MenuList previousScreen) {
        super("Settings");
        this.midlet = midlet;
        this.previousScreen = previousScreen;

        // Create and configure checkbox group
        options = new ChoiceGroup("", ChoiceGroup.MULTIPLE);
        options.append("Sound", null);
        options.append("Vibration", null);

        // Set current values
        options.setSelectedIndex(0, SoundPlayer.soundEnabled);
        options.setSelectedIndex(1, SoundPlayer.vibrationEnabled);

        // Add to Form
        append(options);

        // Add OK button
        addCommand(new Command("OK", Command.EXIT, 1));
        setCommandListener(this);
    }

}
