/*
 * Contract for a cancellable sign-in runner that reports to a ProfileCallback; AccountLoginTask
 * implements it.
 */
package com.yahoo.mobile.client.share.account;

interface LoginRunner {
    
    void login(Object request, ProfileCallback callback);
    void loginWithCallback(Object request, ProfileCallback callback, Runnable pre);
    
    boolean wasCancelled();
    void cancelTask();

}
