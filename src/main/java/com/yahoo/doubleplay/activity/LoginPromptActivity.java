package com.yahoo.doubleplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.account.AccountListener;

/**
 * Asks the reader to sign in. Its button starts the account's sign-in; a cookie update closes the
 * prompt (answering LOGGED_IN when it was opened from the article pager) and an error closes it.
 */
public class LoginPromptActivity extends FragmentActivity {

    boolean comingFromDetail;
    private AccountListener accountListener;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginPromptActivity.class);
        intent.putExtra("COMING_FROM_DETAIL", activity instanceof ContentFragmentActivity);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.login_required_overlay);
        comingFromDetail = getIntent().getBooleanExtra("COMING_FROM_DETAIL", false);
        findViewById(ViewIds.sign_in_or_sign_up).setOnClickListener(new LoginPromptLoginListener(this));
        accountListener = new LoginPromptCallback(this);
        DoublePlay.getInstance().getAdapter().addListener(accountListener);
    }

    @Override
    protected void onDestroy() {
        DoublePlay.getInstance().getAdapter().removeListener(accountListener);
        super.onDestroy();
    }
}
