package com.yahoo.mobile.client.android.homerun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.yahoo.android.yconfig.internal.YConfigManagerImpl;
import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.config.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MailInterstitialActivityTest {

    @Test
    public void mobileWebChoiceIsKeptAndReturned() throws Exception {
        ShellHost.prepare();
        PrefsStore.getInstance().putBoolean("ShowMailInterstitial", true);
        MailInterstitialActivity activity = Robolectric.buildActivity(MailInterstitialActivity.class).setup().get();
        activity.findViewById(R.id.mailMobileTextView).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertFalse(PrefsStore.getInstance().getBoolean("ShowMailInterstitial", true));
    }

    @Test
    public void theShownScreenCountsAsInTheForeground() throws Exception {
        ShellHost.prepare();
        // the config manager of a new process, that no other screen has brought to the front
        ReflectionHelpers.setStaticField(YConfigManagerImpl.class, "instance", null);
        Robolectric.buildActivity(MailInterstitialActivity.class).setup();

        Object config = ReflectionHelpers.getStaticField(YConfigManagerImpl.class, "instance");
        assertEquals(1, (int) ReflectionHelpers.getField(config, "foregroundCount"));
    }
}
