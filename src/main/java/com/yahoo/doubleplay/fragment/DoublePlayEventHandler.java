/*
 * Receives bus events on the main thread and drives the fragment's loading flow from them. Filter
 * events for the fragment's current filters start a CountLoadTask keyed by the filters' cache key.
 * A size event with a positive or unknown size then starts a CursorLoadTask for those filters,
 * while a zero size marks feedback as shown and hides the footer. Content events go to the feed
 * controller, and the no-news and no-stream events put the fragment into its error state.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.io.events.ContentEvent;
import com.yahoo.doubleplay.io.events.FiltersFlagEvent;
import com.yahoo.doubleplay.io.events.FiltersFlagStickyEvent;
import com.yahoo.doubleplay.io.events.NoNewsEvent;
import com.yahoo.doubleplay.io.events.NoStreamEvent;
import com.yahoo.doubleplay.io.events.StreamSizeEvent;
import com.yahoo.doubleplay.io.events.TextFlagEvent;
import com.yahoo.doubleplay.io.loader.FiltersHolder;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.mobile.common.TaskExecutor;

import de.greenrobot.event.EventBus;

/**
 * Event class for DPSDK.
 */
public class DoublePlayEventHandler {

    final DoublePlayFragment fragment;

    public DoublePlayEventHandler(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Event for stored filters.
     *
     * @param event Sticky event
     */
    public void onEventMainThread(FiltersFlagStickyEvent event) {

        CategoryFilters filters = event.getFilters();

        // Events for other filters are ignored, and the sticky event is removed only when it
        // matches, so a non-matching one stays on the bus.
        if (fragment.feedManager.getCategoryFilters().equals(filters)) {
            EventBus.getDefault().removeStickyEvent(event);
            fragment.refreshOnVisible = false;
            fragment.setLoadingVisible(true);
            fragment.footerView.hideAll();
            fragment.stopRefreshing();
            // Counts the stored items for this cache key; CountLoadTask then shows the empty text
            // or hides the footer.
            TaskExecutor.executeTask(
                    new CountLoadTask(fragment, fragment.getActivity()),
                    new String[]{filters.getCacheKey()});
            fragment.feedbackShown = false;
            fragment.onResumeHook();
        }

    }

    /**
     * Event for size flag.
     *
     * @param event Size flag.
     */
    public void onEventMainThread(StreamSizeEvent event) {

        if (fragment.feedManager.getCategoryFilters().equals(event.getFilters())) {

            // A size of -1 loads the same as a positive size; only 0 and other negative values
            // take the else branch.
            if (event.getSize() > 0 || -1 == event.getSize()) {
                TaskExecutor.executeTask(
                        new CursorLoadTask(fragment, fragment.getActivity()),
                        new FiltersHolder[]{new FiltersHolder(fragment.feedManager.getCategoryFilters())});
            } else {
                // Setting feedbackShown makes InfiniteScrollListener.shouldLoadMore return false,
                // so no more pages are requested.
                fragment.feedbackShown = true;
                fragment.footerView.hideAll();
            }
        }

    }

    /**
     * Event for content, handed to the content callback.
     *
     * @param event Content event
     */
    public void onEventMainThread(ContentEvent event) {

        // Without a feed controller, the sticky content event is left on the bus.
        if (fragment.feedController != null) {
            EventBus.getDefault().removeStickyEvent(ContentEvent.class);
            fragment.feedController.onContent(event);
        }

    }

    /**
     * Event for filters flag.
     *
     * @param event Filters flag event.
     */
    public void onEventMainThread(FiltersFlagEvent event) {

        CategoryFilters filters = event.getFilters();
        boolean flag = event.getFlag();

        // Pending stories are applied only for matching filters, but the refresh stops and the
        // count runs for any filters, using the event's own cache key.
        if (fragment.feedManager.getCategoryFilters()
                .equals(filters)) {
            fragment.applyPendingStories(flag);
        }

        fragment.stopRefreshing();
        TaskExecutor.executeTask(
                new CountLoadTask(fragment, fragment.getActivity()),
                new String[]{filters.getCacheKey()});
    }


    /**
     * Event for no news.
     *
     * @param event No news event.
     */
    public void onEventMainThread(NoNewsEvent event) {
        // handleLoadError gets true here and false in the no-stream case below.
        fragment.handleLoadError(true);
        fragment.onResumeHook();
    }

    /**
     * Event for no stream.
     *
     * @param event No stream event
     */
    public void onEventMainThread(NoStreamEvent event) {
        fragment.onInflateFailure();
        fragment.handleLoadError(false);
        fragment.headerView.showEmptyState();
    }

    /**
     * Event handler for text flag event.
     *
     * @param event Text flag event
     */
    public void onEventMainThread(TextFlagEvent event) {

        // The sticky text flag is consumed only while filtering is on; otherwise it stays for a
        // later delivery.
        if (fragment.feedManager.isFilterEnabled()) {
            EventBus.getDefault().removeStickyEvent(TextFlagEvent.class);
            fragment.applyPendingStories(false);
        }

    }

}
