package com.adobe.mediacore;

/** Stand-in for the Adobe Primetime engine's buffer settings (not served); kept, not applied by Android's MediaPlayer. */
public final class BufferControlParameters {
    private final long initialBufferTime;
    private final long playBufferTime;

    private BufferControlParameters(long initialBufferTime, long playBufferTime) {
        this.initialBufferTime = initialBufferTime;
        this.playBufferTime = playBufferTime;
    }

    public static BufferControlParameters createDual(long initialBufferTime, long playBufferTime) {
        return new BufferControlParameters(initialBufferTime, playBufferTime);
    }
}
