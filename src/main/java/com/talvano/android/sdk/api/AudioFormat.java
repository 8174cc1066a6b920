package com.talvano.android.sdk.api;

/**
 * The class is intended to define audio stream properties.<br>
 * 
 * 
 */
public class AudioFormat {

    /**
     * There are no setters, so every instance is audio/wav at 16000 Hz with silence detection
     * requested.
     */
    private boolean silenceDetection = true;
    private int sampleRate = 16000;

    private String mimeType = "audio/wav";

    /**
     * @return whether native silence detection should be used, when available
     */
    public boolean isEnabled() {
        return silenceDetection;
    }


    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public String toString() {
        // Example with the fixed values: "audio/wav;rate=16000".
        return mimeType + ";rate=" + sampleRate;
    }
}
