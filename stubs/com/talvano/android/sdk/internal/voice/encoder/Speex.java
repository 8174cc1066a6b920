package com.talvano.android.sdk.internal.voice.encoder;

/**
 * Plain stand-in for the voice SDK's Speex encoder, a binding to the vendor's native library
 * (libvbtvmp), which is not here. The encoder is unavailable: Init reports failure (-1) and every
 * call yields no encoded bytes. Only a request whose encoding names audio/x-speex reaches it.
 */
public final class Speex {
    private Speex() {
    }

    public static int Init(int sampleRate) {
        return -1;
    }

    public static byte[] CreateHeader(int sampleRate) {
        return new byte[0];
    }

    public static byte[] CreateComment() {
        return new byte[0];
    }

    public static byte[] CreateTerminator() {
        return new byte[0];
    }

    public static byte[] Encode(byte[] pcm, int length, int[] encodedLength, int[] consumed) {
        encodedLength[0] = 0;
        consumed[0] = 0;
        return new byte[0];
    }

    public static void Destroy() {
    }
}
