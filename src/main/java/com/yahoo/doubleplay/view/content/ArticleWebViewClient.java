/*
 * Intercepts every link navigation in the magazine article web view. Mailto links go to the view's
 * email helper, and other links except file and // ones are logged and opened in a new activity.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

import java.util.Locale;

class ArticleWebViewClient extends WebViewClient {
    final MagazineArticleView view;

    ArticleWebViewClient(MagazineArticleView view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //email
        if (url.toLowerCase(Locale.ENGLISH).trim().startsWith("mailto:")) {
            this.view.sendEmail(this.view.getContext(), url.substring("mailto:".length()).trim());
        } else if (!url.startsWith("file") && !url.startsWith("//")) {
            StreamAnalytics.logArticleUrlClick(this.view.sectionUrl, this.view.position, url);
            Intent intent;
            // Uses the in-app mini browser when it is enabled or when no activity can handle
            // ACTION_VIEW.
            if (DoublePlay.getInstance().isMiniBrowserEnabled() || !this.view.hasActivityFor(Intent.ACTION_VIEW)) {
                intent = YMobileMiniBrowserActivity
                        .createIntent(this.view.getContext(), url);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            this.view.getContext().startActivity(intent);
        }

        // Returning true keeps the web view from loading any url itself, including the skipped
        // file and // urls.
        return true;
    }
}
