/*
 * Completion callback that redraws the comments list through the fragment's adapter, and skips the
 * call when there is no adapter.
 */
package com.yahoo.doubleplay.fragment;

class CommentsChangeListener implements DoneCallback {

    final CommentsFragment fragment;

    CommentsChangeListener(CommentsFragment commentsFragment) {
        fragment = commentsFragment;
    }

    @Override
    public void onDone() {
        if(null != fragment.adapter) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
