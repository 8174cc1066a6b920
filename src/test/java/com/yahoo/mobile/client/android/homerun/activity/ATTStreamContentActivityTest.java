package com.yahoo.mobile.client.android.homerun.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.yahoo.att.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ATTStreamContentActivityTest {

    @Test
    public void partnerStreamLoadsItsWebPage() throws Exception {
        ShellHost.prepare();
        ATTStreamContentActivity activity = Robolectric.buildActivity(ATTStreamContentActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.attWebView);
        assertEquals("http://stream.example/android/", shadowOf(webView).getLastLoadedUrl());
    }
}
