package com.yahoo.videoads.constants;

/**
 * Video-ad errors with the yvap code that the beacons carry; ErrorCodeMapper turns a code into
 * the VAST [ERRORCODE] number.
 */
public enum AdErrorType {
    MvidParsingError(1),
    MissingAdCall(2),
    URLError(3),
    TimeOut(4),
    PlayerTimeOut(5),
    PlayBackError(6),
    ThirdPartyNoAd(7);

    private final int code;

    AdErrorType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
