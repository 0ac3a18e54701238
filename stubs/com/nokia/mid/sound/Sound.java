/*
 * Stand-in for the phone's Nokia UI API, which no registry serves. The speaker is a device:
 * this Sound keeps the tone sequence and plays nothing aloud; play writes one line to standard
 * output with the sequence's length and the loop count.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private final byte[] data;

    public Sound(byte[] data, int type) {
        this.data = data;
    }

    public void play(int loops) {
        System.out.println("Sound: playing " + data.length + " bytes, " + loops + " loop(s)");
    }
}
