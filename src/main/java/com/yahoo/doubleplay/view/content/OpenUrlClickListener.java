/*
 * Click handler that logs a click on a fixed url for the article and opens it, either in the
 * in-app mini browser or through an ACTION_VIEW intent.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class OpenUrlClickListener implements View.OnClickListener {
    final MagazineArticleView view;
    final String url;

    OpenUrlClickListener(MagazineArticleView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        StreamAnalytics.logArticleUrlClick(view.sectionUrl, view.position, url);
        // Unlike the web view client, this branch does not check whether any activity can handle
        // ACTION_VIEW.
        if (DoublePlay.getInstance().isMiniBrowserEnabled()) {
            intent = YMobileMiniBrowserActivity.createIntent(view.getContext(), url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        view.getContext().startActivity(intent);
    }
}
