/*
 * Click handler tied to one content item and its position, and a click reports the item's uuid and
 * that position to the article view's share listener.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

import com.yahoo.doubleplay.model.content.Content;

class ContentClickListener implements View.OnClickListener {
    final MagazineArticleView view;
    final Content content;
    final int position;

    ContentClickListener(MagazineArticleView view, Content content, int position) {
        this.view = view;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        view.shareViewListener.onItemSelected(content.getUuid(), this.position);
    }
}
