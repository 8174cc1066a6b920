package com.yahoo.mobile.client.share.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.yahoo.mobile.client.android.resources.Id;
import com.yahoo.mobile.client.share.account.SsoAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account switcher lists the device's accounts and makes the tapped one active. */
@RunWith(RobolectricTestRunner.class)
public class SSOActivityTest extends SignInTestBase {
    @Test
    public void tappingADeviceAccountMakesItActive() throws Exception {
        signIn("jdoe", "secret");
        SsoAccountManager.getInstance(app).setActiveAccount("");

        SSOActivity sso = Robolectric.buildActivity(SSOActivity.class).setup().get();
        ListView list = (ListView) sso.findViewById(Id.select_ids_listview);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);

        assertEquals(Activity.RESULT_OK, shadowOf(sso).getResultCode());
        assertEquals("jdoe", shadowOf(sso).getResultIntent().getStringExtra("account_yid"));
        assertEquals("jdoe", SsoAccountManager.getInstance(app).getSessionId());
    }

    @Test
    public void selectingAnAccountInEditModeShowsRemove() throws Exception {
        signIn("jdoe", "secret");

        SSOActivity sso = Robolectric.buildActivity(SSOActivity.class).setup().get();
        sso.findViewById(Id.edit_account_button).performClick();
        shadowOf((ListView) sso.findViewById(Id.select_ids_listview)).performItemClick(0);

        assertEquals(View.VISIBLE, sso.findViewById(Id.remove_account_button).getVisibility());
    }
}
