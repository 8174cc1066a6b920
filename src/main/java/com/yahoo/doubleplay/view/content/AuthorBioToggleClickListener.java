/*
 * Click handler that toggles an author header's bio between ShowMore and ShowLess, ignoring clicks
 * when the bio view is missing or the bio text is empty.
 */
package com.yahoo.doubleplay.view.content;

import android.text.TextUtils;
import android.view.View;

class AuthorBioToggleClickListener implements View.OnClickListener {
    final AuthorHeaderView view;

    AuthorBioToggleClickListener(AuthorHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.bioView == null || TextUtils.isEmpty(view.bioText)) {
            return;
        }

        if (view.expandState == ExpandState.ShowMore) {
            view.expandState = ExpandState.ShowLess;
        } else {
            view.expandState = ExpandState.ShowMore;
        }
        view.setExpandState(view.expandState);
    }
}
