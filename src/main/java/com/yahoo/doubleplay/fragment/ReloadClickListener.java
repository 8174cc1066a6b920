/*
 * Opens the fragment's content in a browser. If the hint overlay is visible, the tap only toggles
 * that overlay.
 */
package com.yahoo.doubleplay.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final ContentFragment fragment;

    ReloadClickListener(ContentFragment contentFragment) {
        fragment = contentFragment;
    }

    @Override
    public void onClick(View view) {

        if (fragment.isHintShowing()) {
            fragment.hintOverlayListener.toggle();
        } else {
            fragment.openInBrowser();
        }
    }
}
