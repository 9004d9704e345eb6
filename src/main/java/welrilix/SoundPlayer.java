package welrilix;

import com.nokia.mid.sound.Sound;

/**
 * Handles the game's sound effects and music using ringtone data.
 * Provides methods for starting/stopping sounds and adjusting volume.
 */
class SoundPlayer {
    // Sound object for playing audio (Nokia API)
    static Sound sound = new Sound(440, 1);
    // Flag to track if background music is looping
    static int looping = 0;
    // Volume level, multiplied by 25 for Sound.setGain
    static int volume = 4;

    // Tone data for the start sound
    static byte[] startData = {
        (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x40, (byte) 0x04, (byte) 0x00, (byte) 0x09,
        (byte) 0x18, (byte) 0x83, (byte) 0x14,
        (byte) 0x39, (byte) 0x40, (byte) 0x00
    };

    // Tone data for the pause sound
    static byte[] pauseData = {
        (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x61, (byte) 0xD5, (byte) 0xB9, (byte) 0xD1,
        (byte) 0xA5, (byte) 0xD1, (byte) 0xB1, (byte) 0x95, (byte) 0x90, (byte) 0x04, (byte) 0x00,
        (byte) 0x0B, (byte) 0x18, (byte) 0xC5, (byte) 0x98, (byte) 0x81, (byte) 0xCA, (byte) 0x00,
        (byte) 0x00, (byte) 0x00
    };

    // Tone data for the victory melody
    static byte[] winData = {
        (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x61, (byte) 0xD5, (byte) 0xB9, (byte) 0xD1,
        (byte) 0xA5, (byte) 0xD1, (byte) 0xB1, (byte) 0x95, (byte) 0x90, (byte) 0x04, (byte) 0x00,
        (byte) 0x1D, (byte) 0x18, (byte) 0xC5, (byte) 0x9A, (byte) 0xA1, (byte) 0xAA, (byte) 0x19,
        (byte) 0xA1, (byte) 0x8A, (byte) 0x17, (byte) 0xA1, (byte) 0x6A, (byte) 0x15, (byte) 0xA1,
        (byte) 0x4A, (byte) 0x13, (byte) 0xA1, (byte) 0x2A, (byte) 0x11, (byte) 0xA8, (byte) 0x00,
        (byte) 0x00
    };

    // Tone data for the fail sound
    static byte[] failData = {
        (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x61, (byte) 0xD5, (byte) 0xB9, (byte) 0xD1,
        (byte) 0xA5, (byte) 0xD1, (byte) 0xB1, (byte) 0x95, (byte) 0x90, (byte) 0x04, (byte) 0x00,
        (byte) 0x0B, (byte) 0x1C, (byte) 0xC5, (byte) 0x96, (byte) 0x81, (byte) 0x9A, (byte) 0x00,
        (byte) 0x00, (byte) 0x00
    };

    // Tone data for the game over sound
    static byte[] gameOverData = {
        (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x80, (byte) 0x40, (byte) 0x01, (byte) 0x92,
        (byte) 0x4D, (byte) 0xA8, (byte) 0x82, (byte) 0xD0, (byte) 0x27, (byte) 0x14, (byte) 0x91,
        (byte) 0x82, (byte) 0x0D, (byte) 0x41, (byte) 0x27, (byte) 0x20, (byte) 0x00
    };

    // Tone data for the looping background music
    static byte[] loopData = {
        (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x5D, (byte) 0x1D, (byte) 0xD5, (byte) 0xA5,
        (byte) 0xD0, (byte) 0xB8, (byte) 0x80, (byte) 0xC4, (byte) 0x04, (byte) 0x00, (byte) 0x63,
        (byte) 0x18, (byte) 0xC4, (byte) 0x95, (byte) 0x81, (byte) 0x68, (byte) 0x18, (byte) 0x61,
        (byte) 0x86, (byte) 0x18, (byte) 0x61, (byte) 0x86, (byte) 0x28, (byte) 0x8B, (byte) 0x12,
        (byte) 0x59, (byte) 0x05, (byte) 0x58, (byte) 0x69, (byte) 0x84, (byte) 0xD0, (byte) 0x45,
        (byte) 0x88, (byte) 0x39, (byte) 0x04, (byte) 0x91, (byte) 0x81, (byte) 0x38, (byte) 0x15,
        (byte) 0x81, (byte) 0x66, (byte) 0x15, (byte) 0x61, (byte) 0x34, (byte) 0x95, (byte) 0x81,
        (byte) 0x68, (byte) 0x18, (byte) 0x61, (byte) 0x86, (byte) 0x18, (byte) 0x61, (byte) 0x86,
        (byte) 0x28, (byte) 0x8B, (byte) 0x12, (byte) 0x59, (byte) 0x05, (byte) 0x58, (byte) 0x69,
        (byte) 0x84, (byte) 0xD0, (byte) 0x45, (byte) 0x88, (byte) 0x39, (byte) 0x04, (byte) 0x91,
        (byte) 0x81, (byte) 0x38, (byte) 0x15, (byte) 0x81, (byte) 0x66, (byte) 0x15, (byte) 0x61,
        (byte) 0x34, (byte) 0x00, (byte) 0x00
    };

    /**
     * Plays a melody from the provided tone data.
     * If a sound is already playing, stops it before playing the new one.
     * @param melody tone data as byte array
     */
    public static void playBytes(byte[] melody) {
        // All effects and the music share one Sound object, so any effect cuts off whatever is
        // playing, including the background loop.
        if (sound.getState() == Sound.SOUND_PLAYING) {
            sound.stop();
        }
        // The looping flag is left unchanged here, so after an effect replaces the loop, startLoop
        // does nothing until stopSound clears the flag.
        sound.init(melody, Sound.FORMAT_TONE);
        // Volume is scaled by 25: the default 4 gives a gain of 100, and 10 gives 250.
        sound.setGain(volume * 25);
        sound.play(1); // Play once (not looping)
    }

    /**
     * Plays the start sound effect
     */
    public static void playStart() {
        playBytes(startData);
    }

    /**
     * Plays the victory melody
     */
    public static void playWin() {
        playBytes(winData);
    }

    /**
     * Plays the pause sound effect
     */
    public static void playPause() {
        playBytes(pauseData);
    }

    /**
     * Plays the fail sound effect
     */
    public static void playFail() {
        playBytes(failData);
    }

    /**
     * Plays the game over sound
     */
    public static void playGameOver() {
        playBytes(gameOverData);
    }

    /**
     * Starts playing the background music loop
     * Only starts if not already looping
     */
    public static void startLoop() {
        // Without this guard, a repeated call would restart the music from its beginning.
        if (looping == 0) {
            if (sound.getState() == Sound.SOUND_PLAYING) {
                sound.stop();
            }
            sound.init(loopData, Sound.FORMAT_TONE);
            sound.setGain(volume * 25);
            sound.play(0); // Loop indefinitely
            looping = 1;
        }
    }

    /**
     * Stops the currently playing sound
     */
    public static void stopSound() {
        if (sound.getState() == Sound.SOUND_PLAYING) {
            sound.stop();
        }
        // The flag is cleared even when nothing was playing, so the next startLoop always starts
        // the music.
        looping = 0;
    }

    /**
     * Sets the volume level and restarts the loop
     * @param newVolume Volume level
     */
    public static void setVolume(int newVolume) {
        // Stopping first clears the looping flag so the startLoop below passes its guard. Gain is
        // applied only when a sound starts, so the new volume is heard only after this restart.
        // This call always starts the music, even if it was off before.
        stopSound();
        // The value is stored without a range check and feeds the gain directly.
        volume = newVolume;
        startLoop();
    }

    /**
     * Gets the current volume level
     * @return Volume level
     */
    public static int getVolume() {
        return volume;
    }
}
