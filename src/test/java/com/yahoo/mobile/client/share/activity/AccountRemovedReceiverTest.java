package com.yahoo.mobile.client.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.yahoo.mobile.client.share.account.SsoAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another app's sign-out of the shared account reaches this app through the manifest receiver. */
@RunWith(RobolectricTestRunner.class)
public class AccountRemovedReceiverTest extends SignInTestBase {
    @Test
    public void anotherAppRemovingTheActiveAccountSignsItOutHereButNotItsOwnBroadcast() throws Exception {
        signIn("jdoe", "secret");

        app.sendBroadcast(new Intent("com.yahoo.android.account.removed")
                .putExtra("appid", SsoAccountManager.getInstance(app).getAppId()).putExtra("yid", "jdoe"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jdoe", SsoAccountManager.getInstance(app).getSessionId());

        app.sendBroadcast(new Intent("com.yahoo.android.account.removed")
                .putExtra("appid", "another.app").putExtra("yid", "jdoe"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SsoAccountManager.getInstance(app).getSessionId());
    }
}
