/*
 * Receives bus events on the main thread and forwards their results to the owning
 * StreamContentFragment. It acts only when the event's filters equal the filters the fragment's
 * feed manager holds at that moment, so results that arrive for filters the user has since left
 * are dropped. A category result replaces the card directly, while a filters count either becomes
 * a position card or makes the fragment reload its content.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import com.yahoo.doubleplay.fragment.DoublePlayEventHandler;
import com.yahoo.doubleplay.io.events.FiltersCountEvent;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.mobile.client.android.homerun.e.PositionCard;
import com.yahoo.mobile.client.android.homerun.io.event.CategoryResultEvent;

public class StreamEventSubscriber extends DoublePlayEventHandler {

    final StreamContentFragment contentFragment;

    StreamEventSubscriber(StreamContentFragment contentFragment) {
        super(contentFragment);
        this.contentFragment = contentFragment;
    }

    public void onEventMainThread(CategoryResultEvent event) {
        CategoryFilters filters = event.getFilters();
        if(contentFragment.feedManager.getCategoryFilters().equals(filters)) {
            contentFragment.updateCard(event.getResult());
        }
    }

    /**
     * Only counts for the current filters count: a "SAVED" count becomes the saved stream's position
     * card; any other count only reports failure.
     */
    public void onEventMainThread(FiltersCountEvent event) {
        CategoryFilters filters = event.getFilters();
        if (!contentFragment.feedManager.getCategoryFilters().equals(filters)) {
            return;
        }
        // The saved stream is recognised by the filters' string form, so this branch depends on
        // what CategoryFilters.toString returns.
        if("SAVED".equals(filters.toString())) {
            contentFragment.updateCard(new PositionCard(event.getCount()));
        } else {
            // For any filters other than the saved stream, the count itself is not used and the
            // fragment is asked to load its content again.
            contentFragment.forceContentLoad();
        }
    }
}
