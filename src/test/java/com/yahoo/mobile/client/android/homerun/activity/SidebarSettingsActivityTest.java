package com.yahoo.mobile.client.android.homerun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.TextView;

import com.yahoo.android.yconfig.internal.YConfigManagerImpl;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;
import com.yahoo.mobile.common.config.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SidebarSettingsActivityTest {

    @Test
    public void toggledSettingIsStoredAndTermsOpenInTheBrowser() throws Exception {
        ShellHost.prepare();
        ActivityController<SidebarSettingsActivity> controller = Robolectric.buildActivity(SidebarSettingsActivity.class).setup();
        SidebarSettingsActivity activity = controller.get();

        activity.findViewById(R.id.settings_ads_auto_play).performClick();
        controller.pause();
        assertFalse(PrefsStore.getInstance().getBoolean("AdsAutoPlaySettings", true));

        activity.findViewById(R.id.terms_of_service).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(YMobileMiniBrowserActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(AppBase.getStringValue("TOS_LINK"), terms.getStringExtra("WEB_URL"));
    }

    @Test
    public void privacyOpensWithTheSelectedCountryAndLanguage() throws Exception {
        ShellHost.prepare();
        SidebarSettingsActivity activity = Robolectric.buildActivity(SidebarSettingsActivity.class).setup().get();

        activity.findViewById(R.id.privacy_policy).performClick();
        Uri privacy = Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("WEB_URL"));
        String locale = LocaleManager.getInstance().getSelectedLocale();
        assertEquals(LocaleManager.countryOf(locale), privacy.getQueryParameter("country"));
        assertEquals(LocaleManager.languageOf(locale), privacy.getQueryParameter("lang"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toggleTitlesStandOutFromTheirGround() throws Exception {
        ShellHost.prepare();
        SidebarSettingsActivity activity = Robolectric.buildActivity(SidebarSettingsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));

        TextView title = (TextView) activity.findViewById(R.id.settings_vibrate).findViewById(R.id.title);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // the title's right end, past its text, shows the ground
        int ground = screen.getPixel(at[0] + title.getWidth() - 2, at[1] + title.getHeight() / 2);
        assertTrue("the toggle title does not stand out from its ground",
                ColorUtils.calculateContrast(title.getCurrentTextColor(), ground) >= 4.5);
    }

    @Test
    public void theShownScreenCountsAsInTheForeground() throws Exception {
        ShellHost.prepare();
        // the config manager of a new process, that no other screen has brought to the front
        ReflectionHelpers.setStaticField(YConfigManagerImpl.class, "instance", null);
        Robolectric.buildActivity(SidebarSettingsActivity.class).setup();

        Object config = ReflectionHelpers.getStaticField(YConfigManagerImpl.class, "instance");
        assertEquals(1, (int) ReflectionHelpers.getField(config, "foregroundCount"));
    }
}
