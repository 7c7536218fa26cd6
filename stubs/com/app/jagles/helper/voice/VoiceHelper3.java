/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.helper.voice;

/** The talk microphone helper; the stand-in records no sound. */
public class VoiceHelper3 {

    public static VoiceHelper3 init() {
        return new VoiceHelper3();
    }

    /** Prepares the microphone for the given sample rate; nothing to prepare in the stand-in. */
    public void reInit(int sampleRate) {
    }
}
