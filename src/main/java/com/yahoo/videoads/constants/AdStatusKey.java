package com.yahoo.videoads.constants;

/**
 * Values sent in the video-ad beacons. PREROLL and MIDROLL also end the AdCache keys, so no value
 * holds an underscore.
 */
public enum AdStatusKey {
    PREROLL("preroll"),
    MIDROLL("midroll"),
    ADCALL_SUCCESS("0"),
    ADCALL_FAILURE("1"),
    THIRD_PARTY_NO_AD("2"),
    VAST("vast"),
    ADCALLSEQ("1"),
    CACHE_MISS("0");

    private final String value;

    AdStatusKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
