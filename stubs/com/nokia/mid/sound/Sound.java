/*
 * Stand-in for the handset's Nokia sound API, which no registry serves. It keeps the state that
 * the game sets (the data, the gain, playing or not), but makes no sound and parses no ringtone.
 */
package com.nokia.mid.sound;

public class Sound {
    public static final int SOUND_PLAYING = 0;
    public static final int FORMAT_TONE = 1;
    private static final int SOUND_STOPPED = 1;

    private byte[] data;
    private int gain;
    private boolean playing;

    /** A plain tone of freq Hz lasting duration ms; this stand-in holds no sound for it. */
    public Sound(int freq, long duration) {
    }

    public void init(byte[] data, int type) {
        // The type is ignored and the data is not checked, unlike Nokia's Sound, which throws on
        // data it cannot use.
        this.data = data;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    /** Plays loops times, or without end for 0; here it stays playing until stop. */
    public void play(int loops) {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public int getState() {
        return playing ? SOUND_PLAYING : SOUND_STOPPED;
    }
}
