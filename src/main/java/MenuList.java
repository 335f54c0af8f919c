/*
 * One implicit list serves as both the title menu and the in-game pause menu, and setMenuMode
 * swaps between the two item sets. A selection is matched by its text against the item arrays,
 * then the midlet is asked to show a screen, start fighter selection or quit. setGame must supply
 * the running FightCanvas before the game-mode items are chosen, since Resume and Back to title
 * act on it.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MenuList extends List implements CommandListener {
    private CFightMIDlet midlet;
    private FightCanvas fightCanvas;
    private boolean mainMenu = true;
    /**
     * Keeps New game from starting fighter selection twice; setMenuMode clears it.
     */
    private boolean selectLocked = false;
    private Command selectCommand;
    private Command exitCommand;
    private SettingsForm settingsForm;
    private Alert instructionsAlert;
    private Alert aboutAlert;

    /**
     * The item texts double as identifiers in commandAction. Settings appears in both arrays, so
     * one branch serves both modes.
     */
    private final String[] mainItems = {"New game", "Settings", "High scores", "Instructions", "About", "Exit game"};
    private final String[] gameItems = {"Resume game", "Settings", "Back to title"};

    private final String instructionsText = "<Combat Fighting> Instructions\n1. The game contains 4 levels with 90 seconds for each round.\n2. There are 3 rounds for each battle. Win 2 out of 3 rounds to play a harder opponent.\n3. Select your Fighter at the beginning.\n4. In defense mode, energy will be stored in order to hit a harder punch/kick on your opponent.\n5. With full energy stored, the attack power will be 5 times the normal attack power.\n6. The top 5 scores will be displayed in the Hall of Fame.\n7. To quit the game, press the appropriate soft key.\n8. 4, 6 - move left / right respectively (go back for defense mode)\n9. 1, 3 - punching\n10.7, 9 - kicking\n";
    private final String aboutText = "Northwind Games\nCombat Fighting\nv.1.00\n\nProgram by Northwind Games\n(c) Northwind Games 2003.\nAll rights reserved.";

    public MenuList(CFightMIDlet midlet) {
        super("Menu", IMPLICIT);
        this.midlet = midlet;
        settingsForm = new SettingsForm(midlet, this);
        instructionsAlert = new Alert("Instructions", instructionsText, null, AlertType.INFO);
        aboutAlert = new Alert("About", aboutText, null, AlertType.INFO);
        // FOREVER keeps each alert up until the user dismisses it.
        instructionsAlert.setTimeout(Alert.FOREVER);
        aboutAlert.setTimeout(Alert.FOREVER);
        selectCommand = new Command("Select", Command.OK, 1);
        exitCommand = new Command("Exit", Command.EXIT, 1);
        addCommand(selectCommand);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public void setGame(FightCanvas fightCanvas) {
        this.fightCanvas = fightCanvas;
    }

    public void setMenuMode(boolean mainMenuMode) {
        mainMenu = mainMenuMode;
        selectLocked = false;
        // Clearing the list first keeps the two modes' items from mixing.
        while (size() > 0) {
            delete(0);
        }
        if (mainMenuMode) {
            for (int i = 0; i < mainItems.length; i++) {
                append(mainItems[i], null);
            }
        } else {
            for (int i = 0; i < gameItems.length; i++) {
                append(gameItems[i], null);
            }
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        // Commands are matched by label, and the chosen item by its text.
        if (command.getLabel().equals("Select")) {
            String selected = getString(getSelectedIndex());
            if (selected.equals(mainItems[0]) && !selectLocked) {
                selectLocked = true;
                midlet.showFighterSelect();
            } else if (selected.equals(mainItems[1])) {
                midlet.show(settingsForm);
            } else if (selected.equals(mainItems[2])) {
                midlet.showHighScores();
            } else if (selected.equals(mainItems[3])) {
                midlet.show(instructionsAlert);
            } else if (selected.equals(mainItems[4])) {
                midlet.show(aboutAlert);
            } else if (selected.equals(mainItems[5])) {
                midlet.quit();
            } else if (selected.equals(gameItems[0])) {
                midlet.show(fightCanvas);
            } else if (selected.equals(gameItems[2])) {
                // Disposing the canvas stops its round loop before the title screen returns.
                fightCanvas.dispose();
                midlet.showSplash();
            }
        }
        if (command.getLabel().equals("Exit")) {
            midlet.quit();
        }
    }
}
