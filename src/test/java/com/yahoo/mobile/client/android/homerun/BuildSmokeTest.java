package com.yahoo.mobile.client.android.homerun;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.yahoo.mobile.client.android.yahoo.att.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {
    @Test
    public void resourcesComeFromTheBuiltPackageWithPinnedNumbers() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Homerun", app.getString(R.string.app_name));
        // the numeric holders name the same resource by number
        assertEquals(com.yahoo.android.slideshow.StringIds.app_name, R.string.app_name);
        assertEquals("Homerun", app.getString(com.yahoo.android.slideshow.StringIds.app_name));
    }
}
