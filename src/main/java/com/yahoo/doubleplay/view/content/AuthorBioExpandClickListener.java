/*
 * Click handler that flips an author header between ShowMore and ShowLess and applies the new
 * state, doing nothing when there is no bio text.
 */
package com.yahoo.doubleplay.view.content;

import android.text.TextUtils;
import android.view.View;

class AuthorBioExpandClickListener implements View.OnClickListener {
    final AuthorHeaderView view;

    AuthorBioExpandClickListener(AuthorHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(view.bioText)) {
            return;
        }
        if (view.expandState == ExpandState.ShowMore) {
            view.expandState = view.expandState.ShowLess;
        } else {
            view.expandState = ExpandState.ShowMore;
        }
        view.setExpandState(view.expandState);
    }
}
