import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the game in MicroEmulator's window-less host and drives it the way a player does. */
class Player {
    final CFightMIDlet midlet;

    Player() {
        // MicroEmulator's window-less host; --rms memory keeps record stores in memory instead of
        // on disk.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "CFightMIDlet"});
        // Read right after start-up, so the MIDlet must be current once Headless.main returns.
        midlet = (CFightMIDlet) MIDletBridge.getCurrentMIDlet();
    }

    Displayable screen() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until the screen shown is of the given class, and returns it. */
    <T> T waitFor(Class<T> type, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!type.isInstance(screen())) {
            // The timeout fails the test and names the screen that was shown.
            if (System.currentTimeMillis() > end)
                throw new AssertionError("expected " + type.getName() + ", shown: " + screen());
            Thread.sleep(50);
        }
        return type.cast(screen());
    }

    void press(int keyCode) throws InterruptedException {
        DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        // Press then release, then 100 ms for the game to react before the next step.
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        Thread.sleep(100);
    }

    /** Fires the command with this label on the screen shown, as its soft key does. */
    void command(String label) throws Exception {
        Displayable shown = screen();
        // getCommands is not public MIDP API; reflection reaches MicroEmulator's own method.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(shown))
            if (((Command) c).getLabel().equals(label)) {
                // Goes through the display as a soft key would, so the screen's command listener
                // receives it.
                MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction((Command) c, shown);
                return;
            }
        throw new AssertionError("no command " + label + " on " + shown);
    }

    /** Picks an item of the list shown and selects it. */
    void choose(String item) throws Exception {
        List list = (List) screen();
        for (int i = 0; i < list.size(); i++)
            if (list.getString(i).equals(item)) {
                list.setSelectedIndex(i, true);
                // The list must carry a command labelled Select.
                command("Select");
                return;
            }
        throw new AssertionError("no item " + item + " on " + list);
    }

    /** From the main menu: New game, RIGHT as many times as given, key 5, then waits out the countdown. */
    FightCanvas newFight(int rights) throws Exception {
        choose("New game");
        FighterSelectCanvas select = waitFor(FighterSelectCanvas.class, 1000);
        for (int i = 0; i < rights; i++)
            press(select.getKeyCode(Canvas.RIGHT));
        press(Canvas.KEY_NUM5);
        FightCanvas fight = waitFor(FightCanvas.class, 1000);
        // locked becomes false when the countdown before the round ends.
        await(fight, "locked", false, 6000);
        return fight;
    }

    /** Knocks out "player" or "opponent" and waits for the round to end. */
    void knockOut(FightCanvas fight, String who) throws Exception {
        ((Fighter) field(fight, who)).setHealth(0);
        // Only health is set; the game itself has to notice the knockout and set end.
        await(fight, "end", true, 4000);
    }

    /** Presses * after a round, and waits out the next round's countdown. */
    void nextRound(FightCanvas fight) throws Exception {
        press(Canvas.KEY_STAR);
        await(fight, "locked", false, 6000);
    }

    static void await(Object owner, String name, Object value, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // equals compares boxed values, so value must match the field's wrapper type, e.g. Boolean
        // for a boolean field.
        while (!value.equals(field(owner, name))) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError(name + " is not " + value);
            Thread.sleep(50);
        }
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
