package com.yahoo.mobile.client.share.accountmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.resources.Id;
import com.yahoo.mobile.client.android.resources.Layouts;
import com.yahoo.mobile.client.share.accountmanager.AccountConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Shown after a sign-in started from the settings: asks the apps that share the account, by an
 * ordered broadcast, which of their services the account can use, and lists each service with a
 * check box (AccountServiceSelectReceiver). Leaving the screen confirms the list.
 */
public class AccountServiceSelectActivity extends Activity {
    /** The broadcast that the apps answer with their services in the result extras. */
    static final String ACTION_ACCOUNT_SERVICES = "com.yahoo.android.account.services";

    /** The listed services by id. */
    final Map<String, View> serviceViews = new HashMap<String, View>();
    ViewGroup serviceContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.account_service);
        serviceContainer = (ViewGroup) findViewById(Id.account_services_list);

        Intent request = new Intent(ACTION_ACCOUNT_SERVICES);
        request.putExtra("account_yid", getIntent().getStringExtra("account_yid"));
        sendOrderedBroadcast(request, AccountConstants.amongYahooAppPermission,
                new AccountServiceSelectReceiver(this), null, RESULT_OK, null, null);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
