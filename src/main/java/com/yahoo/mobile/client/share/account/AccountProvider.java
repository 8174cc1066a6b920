package com.yahoo.mobile.client.share.account;

import android.app.Activity;

import java.util.Collection;

/**
 * An AccountProvider gives access to account information. Users of it can
 * set themselves as a Listener to react on these accounts as needed.
 */

public interface AccountProvider {
    /**
     * Sets the listener for sign in events
     * @param listener A listener for authentication events
     */
    void setListener(SignInCallback listener);
    
    String getFcCookie();
    
    String getFscCookie();
    
    String getBCookie();

    String getSessionId();
    
    void login(Activity activity, String appId, Collection<String> scope, ProfileCallback callback);

    void setEnabled(String yidOrUsername, boolean enabled);

    AccountSessionApi getAccount(String yidOrUsername);

}
