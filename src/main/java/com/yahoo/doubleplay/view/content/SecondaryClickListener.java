/*
 * Click handler that passes the article's section url to the content view listener's
 * onLinkClicked, doing nothing when no listener is set.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
    final MagazineArticleView view;

    SecondaryClickListener(MagazineArticleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.contentViewListener != null) {
            view.contentViewListener.onLinkClicked(view.sectionUrl);
        }
    }
}
