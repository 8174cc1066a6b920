package com.talvano.android.sdk.internal.voice.encoder;

/**
 * Plain stand-in for the voice SDK's GSM 6.10 encoder, a binding to the vendor's native library
 * (libvbtvmp), which is not here. The encoder is unavailable: Init and Encode report failure (-1)
 * and no bytes are encoded. Only a request whose encoding names audio/x-gsm reaches it.
 */
public final class GSM {
    private GSM() {
    }

    public static int Init() {
        return -1;
    }

    public static int Encode(byte[] pcm, int length, byte[] out, int[] outLength) {
        outLength[0] = 0;
        return -1;
    }

    public static void Destroy() {
    }
}
