package com.yahoo.mobile.client.share.account.response;

/**
 * One entry of the "mobiles" array, filled field by field by Challenges.
 */
public class MobileChallenge {
    public String value;
    public String smsUri;
    public String voiceUri;
    public int remainingSendAttempts;
}
