/*
 * Data holder filled by Challenges from one aeas array entry.
 */
package com.yahoo.mobile.client.share.account.response;

public class AeaChallenge {
    public String value;
    public String uri;
    public int remainingSendAttempts;
}
