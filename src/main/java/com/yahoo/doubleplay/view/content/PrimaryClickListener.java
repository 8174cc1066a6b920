/*
 * Click handler that reports the article's section url to the content view listener as a long
 * press, if a listener is set.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {
    final MagazineArticleView view;

    PrimaryClickListener(MagazineArticleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.contentViewListener != null) {
            view.contentViewListener.onLinkLongPressed(view.sectionUrl);
        }
    }
}
