/*
 * Watches page loading progress for a magazine article and, once loading completes, shows the web
 * view, hides the loader and shows comments.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArticleWebChromeClient extends WebChromeClient {
    final MagazineArticleView view;

    ArticleWebChromeClient(MagazineArticleView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Only a progress of 100 passes this test.
        if (progress > 99) {
            view.setVisibility(View.VISIBLE);
            this.view.hideLoader();
            this.view.showComments();
        }
    }
}
