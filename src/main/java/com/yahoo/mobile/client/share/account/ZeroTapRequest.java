package com.yahoo.mobile.client.share.account;

/**
 * A headless (zero-tap) login request for one device account, handed to LoginController.
 */
public class ZeroTapRequest {
    final String yid;
    final String token;
    final String secret;
    /** Whether the account's profile is fetched after login. */
    final boolean extras;
    final boolean isNewAccount;
    final String loginType;
    final StringTransformer tokenTransformer;

    public ZeroTapRequest(String yid, String token, String secret, boolean extras, boolean isNewAccount,
            String loginType, StringTransformer tokenTransformer) {
        this.yid = yid;
        this.token = token;
        this.secret = secret;
        this.extras = extras;
        this.isNewAccount = isNewAccount;
        this.loginType = loginType;
        this.tokenTransformer = tokenTransformer;
    }
}
