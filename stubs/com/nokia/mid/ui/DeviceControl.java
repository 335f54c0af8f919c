// Stand-in for the Nokia UI API's DeviceControl, which no registry serves; host code, kept out of the game's jar.
// The emulator has no vibrator, so vibration does nothing here.
package com.nokia.mid.ui;

public class DeviceControl {
    public static void startVibra(int frequency, long duration) {
    }
}
