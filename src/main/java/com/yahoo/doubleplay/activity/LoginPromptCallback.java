/*
 * Closes the login prompt once sign-in reports back. Success finishes it, with a logged-in result
 * only when it was opened from the detail screen, and an error simply finishes it.
 */
package com.yahoo.doubleplay.activity;

import android.app.Activity;
import android.content.Intent;

import com.yahoo.doubleplay.account.AccountListener;

class LoginPromptCallback implements AccountListener {
    final LoginPromptActivity activity;

    LoginPromptCallback(LoginPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCookieUpdated(String errorMessage) {
        if (activity.comingFromDetail) {
            Intent result = new Intent();
            result.putExtra("LOGGED_IN", true);
            activity.setResult(Activity.RESULT_OK, result);
        }
        activity.finish();
    }

    @Override
    public void onCookiesSaved() {
        // No-op
    }

    @Override
    public void onError(int loginErrorCode, String errorMessage) {
        // No result is set on this path, so the caller gets RESULT_CANCELED unless a result was
        // set earlier.
        activity.finish();
    }
}
