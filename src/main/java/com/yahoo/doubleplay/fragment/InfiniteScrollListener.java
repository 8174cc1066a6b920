package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.adapter.slideshow.LoadMoreListener;

/**
 * Infinite scroll listener.
 */
class InfiniteScrollListener implements LoadMoreListener {
    final DoublePlayFragment fragment;
    InfiniteScrollListener(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldLoadMore(int visibleItemCount, int totalItemCount) {
        // A load starts when fewer than 5 items lie beyond the visible ones (for example 20 total
        // and 16 visible), and only while no load, backoff or feedbackShown is active.
        return (totalItemCount - visibleItemCount) < 5 && !fragment.isInflating && !fragment.isInflateBackoffActive() && !fragment.feedbackShown;
    }

    @Override
    public void onLoadMore(String lastContentId, int inflationStartPosition, int totalItems) {
        // The flag is set before loadMore so that shouldLoadMore refuses a second trigger during
        // the request.
        fragment.isInflating = true;

        // A result of 0 shows the footer spinner and any other value hides the footer. The change
        // is posted to the footer view. Any other value means no request was sent, so the flag is
        // cleared again.
        if (fragment.feedManager.loadPage(lastContentId, totalItems) == 0) {
            fragment.footerView.post(new ShowLoadingRunnable(this));
        } else {
            fragment.isInflating = false;
            fragment.footerView.post(new HideLoadingRunnable(this));
        }
    }

}
