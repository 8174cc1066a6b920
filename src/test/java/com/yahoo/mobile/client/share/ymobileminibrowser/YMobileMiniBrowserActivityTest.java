package com.yahoo.mobile.client.share.ymobileminibrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.webkit.WebView;

import com.yahoo.mobile.client.share.app.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class YMobileMiniBrowserActivityTest {

    @Test
    public void pageOpensStoreLinksLeaveAndTheReceiverHearsTheEnd() {
        StartedApp.settle();
        final int[] result = {0};
        Intent intent = YMobileMiniBrowserActivity.createIntent(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:18900/article/1");
        intent.putExtra("Extra_Result_Receiver", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                result[0] = resultCode;
            }
        });
        ActivityController<YMobileMiniBrowserActivity> controller =
                Robolectric.buildActivity(YMobileMiniBrowserActivity.class, intent).setup();
        YMobileMiniBrowserActivity activity = controller.get();

        WebView webView = (WebView) activity.findViewById(ViewIds.web_search_results);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("http://127.0.0.1:18900/article/1", shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // a store link is handed to the store's app instead of loading in place
        boolean handled = shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView,
                "market://details?id=com.example.app");
        assertTrue(handled);

        activity.findViewById(ViewIds.done_button).performClick();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, result[0]);
    }
}
