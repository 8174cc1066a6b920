package com.yahoo.mobile.client.android.homerun.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yahoo.mobile.client.android.yahoo.att.R;

/**
 * Simple Activity for the content stream. Loads a web page with a fixed URL.
 */
public class ATTStreamContentActivity extends FragmentActivity {

    /**
     * Loaded on every creation, including after a configuration change, because nothing is
     * restored from savedInstanceState.
     */
    private static String STREAM_URL = "http://stream.example/android/";

    private WebView webView;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_att_stream);
        webView = (WebView) findViewById(R.id.attWebView);

        loadStreamPage();
    }

    /**
     * Set up the WebView and load the stream page
     */
    public void loadStreamPage() {
        // The chrome client must be set before loading so it applies to this page's dialogs and
        // progress.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(STREAM_URL);
    }

}
