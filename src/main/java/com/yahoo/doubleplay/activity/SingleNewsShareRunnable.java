/*
 * Registers the single-news activity as the share listener of the content fragment's article view,
 * and does nothing while that view is null.
 */
package com.yahoo.doubleplay.activity;

class SingleNewsShareRunnable implements Runnable {

    final SingleNewsActivity activity;

    SingleNewsShareRunnable(SingleNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.contentFragment.getArticleView() != null) {
            activity.contentFragment.getArticleView().setShareViewListener(activity);
        }
    }
}
