/*
 * Thin front end that forwards sign-in and cancel calls to the AccountLoginTask it creates.
 * Because an AsyncTask can execute only once, each controller can start at most one login.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;

public class LoginController {

    LoginRunner loginImpl;
    
    public LoginController(Context context) {
        loginImpl = new AccountLoginTask(context);
    }

    public void login(Object request, ProfileCallback callback) {
        loginImpl.login(request, callback);
    }
    
    public void loginWithCallback(Object request, ProfileCallback callback, Runnable pre) {
        loginImpl.loginWithCallback(request, callback, pre);
    }
    
    public void cancelLogin() {
        loginImpl.cancelTask();
    }

}
