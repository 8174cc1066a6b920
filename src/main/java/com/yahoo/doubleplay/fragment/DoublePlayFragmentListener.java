/*
 * Comments callback that holds the fragment but declares no methods of its own.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.comments.CommentsCallback;

class DoublePlayFragmentListener implements CommentsCallback {
    final DoublePlayFragment fragment;
    DoublePlayFragmentListener(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }
}
