// Stand-in for the Nokia UI API's Sound, which no registry serves; host code, kept out of the game's jar.
// The emulator plays nothing here: the tune and tones are taken and left silent.
package com.nokia.mid.sound;

public class Sound {
    public static final int FORMAT_TONE = 1;

    public Sound(byte[] data, int type) {
    }

    public Sound(int frequency, long duration) {
    }

    public void play(int loop) {
    }

    public void stop() {
    }
}
