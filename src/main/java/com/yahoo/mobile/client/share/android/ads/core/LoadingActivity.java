/*
 * Full-screen loading screen with no title bar that ignores the back key. It listens for the
 * hide-loading broadcast through a LoadingReceiver that is given this activity. The receiver is
 * registered in onCreate and unregistered in onStop when the activity is finishing, or else in
 * onDestroy. Clearing the field after unregistering keeps the second callback from unregistering
 * it again.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

public final class LoadingActivity
    extends Activity
{
    LoadingReceiver hideReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_loading);

        registerHideReceiver();
    }

    private void registerHideReceiver()
    {
        IntentFilter filter = new IntentFilter("com.yahoo.mobile.client.share.android.ads.core.ACTION_HIDE_LOADING");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The field keeps the receiver so that the same instance can later be unregistered.
        hideReceiver = new LoadingReceiver(this);
        registerReceiver(hideReceiver, filter);
    }

    @Override
    protected void onStop()
    {
        // Unregistered here only when finishing, so an activity that is stopped but not finishing keeps
        // its receiver until onDestroy.
        if (hideReceiver != null && isFinishing()) {
            try {
                // unregisterReceiver throws when the receiver is not registered, so a
                // RuntimeException here is dropped and teardown carries on.
                unregisterReceiver(hideReceiver);
            } catch (RuntimeException e){
                //ignore the RuntimeException
            }
            hideReceiver = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        if (hideReceiver != null) {
            try {
                unregisterReceiver(hideReceiver);
            } catch (RuntimeException e){
                //ignore the RuntimeException
            }
            hideReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user from dismissing the loading screen; any other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Do nothing
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Overridden empty as well, so a back press delivered here instead of through onKeyDown is
     * also swallowed.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }
}
