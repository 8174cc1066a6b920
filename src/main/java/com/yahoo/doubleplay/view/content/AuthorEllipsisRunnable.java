package com.yahoo.doubleplay.view.content;

import android.view.View;

/**
 * Runs once the bio is laid out: a bio longer than five lines is collapsed behind the show-more
 * toggle; a shorter one shows in full without the toggle.
 */
class AuthorEllipsisRunnable implements Runnable {

    final AuthorHeaderView view;

    AuthorEllipsisRunnable(AuthorHeaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.bioView.getLineCount() > 5) {
            view.expandState = ExpandState.ShowLess;
            view.setExpandState(ExpandState.ShowLess);
        } else {
            view.showMoreView.setVisibility(View.GONE);
            view.showMoreIcon.setVisibility(View.GONE);
        }
    }
}
