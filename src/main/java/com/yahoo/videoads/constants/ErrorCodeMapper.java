package com.yahoo.videoads.constants;

/**
 * Maps an AdErrorType code to the VAST 2.0 error number put in place of [ERRORCODE].
 */
public class ErrorCodeMapper {

    public static int toErrorCode(int adErrorCode) {
        if (adErrorCode == AdErrorType.PlayerTimeOut.getCode() || adErrorCode == AdErrorType.TimeOut.getCode()) {
            return 402;
        } else if (adErrorCode == AdErrorType.PlayBackError.getCode()) {
            return 405;
        } else if (adErrorCode == AdErrorType.ThirdPartyNoAd.getCode()) {
            return 303;
        } else if (adErrorCode == AdErrorType.URLError.getCode() || adErrorCode == AdErrorType.MissingAdCall.getCode()) {
            return 301;
        }
        return 900;
    }
}
