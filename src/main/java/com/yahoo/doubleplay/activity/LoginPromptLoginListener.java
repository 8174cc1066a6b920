/*
 * On tap, starts sign-in through the adapter held by the DoublePlay instance, passing the prompt
 * activity in.
 */
package com.yahoo.doubleplay.activity;

import android.view.View;

import com.yahoo.doubleplay.DoublePlay;

class LoginPromptLoginListener implements View.OnClickListener {
    final LoginPromptActivity activity;

    LoginPromptLoginListener(LoginPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DoublePlay.getInstance().getAdapter().signIn(activity);
    }
}
