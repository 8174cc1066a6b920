package com.adobe.mediacore;

/** Stand-in for the Adobe Primetime engine's adaptive bitrate settings (not served); kept, not applied by Android's MediaPlayer. */
public final class ABRControlParameters {
    public enum ABRPolicy { ABR_CONSERVATIVE, ABR_MODERATE, ABR_AGGRESSIVE }

    private final int initialBitRate;
    private final int minBitRate;
    private final int maxBitRate;
    private final ABRPolicy policy;

    public ABRControlParameters(int initialBitRate, int minBitRate, int maxBitRate, ABRPolicy policy) {
        this.initialBitRate = initialBitRate;
        this.minBitRate = minBitRate;
        this.maxBitRate = maxBitRate;
        this.policy = policy;
    }

    public int getMaxBitRate() { return maxBitRate; }
}
