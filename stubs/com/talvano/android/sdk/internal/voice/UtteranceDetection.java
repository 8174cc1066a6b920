package com.talvano.android.sdk.internal.voice;

/**
 * Plain stand-in for the voice SDK's end-of-utterance detector, a binding to the vendor's native
 * library (libvbtvmp), which is not here. Without the library VoiceSdk turns native silence
 * detection off, so the recorder uses its own RMS silence detection; if called, the detector
 * reports its error state (-1).
 */
public final class UtteranceDetection {
    private UtteranceDetection() {
    }

    public static int VBTUttDetectorInit(int sampleRate, int maxSilenceMs) {
        return -1;
    }

    public static void VBTUttDetectorReset() {
    }

    public static int VBTUttDetectorProcessFrame(byte[] frame, int length, int[] result, int[] flags) {
        result[0] = -1;
        return -1;
    }
}
