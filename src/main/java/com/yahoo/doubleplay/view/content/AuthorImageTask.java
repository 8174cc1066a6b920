/*
 * Runnable that loads the author's profile image into the header view's avatar, using the shared
 * image fetcher's animated load.
 */
package com.yahoo.doubleplay.view.content;

import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.mobile.common.util.ImageFetcher;

class AuthorImageTask implements Runnable {
    final AuthorHeaderView view;
    final AuthorData authorData;

    AuthorImageTask(AuthorHeaderView v, AuthorData data) {
        view = v;
        authorData = data;
    }

    @Override
    public void run() {
        ImageFetcher.getInstance().loadWithAnimation(authorData.getProfileUrl(), view.avatarView);
    }

}
