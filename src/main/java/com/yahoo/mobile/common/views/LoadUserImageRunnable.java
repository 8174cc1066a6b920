/*
 * Fetches the signed-in account's image into an orb view with an animation; the dialog posts it to
 * the main looper so it runs after setup.
 */
package com.yahoo.mobile.common.views;

import com.yahoo.mobile.common.util.ImageFetcher;

class LoadUserImageRunnable implements Runnable {
    final OverflowMenuDialog dialog;
    final OrbImageView view;

    LoadUserImageRunnable(OverflowMenuDialog dialog, OrbImageView view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {
        ImageFetcher.getInstance().loadWithAnimation(dialog.accountManager.getAccountInfo().getImageUri(), view);
    }
}
