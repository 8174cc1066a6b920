package com.yahoo.mobile.client.share.android.ads.views;

/**
 * An {@link AdViewHost} that supports expanding and collapsing.
 *
 */
public interface ExpandableAdHost extends AdViewHost {
    /**
     * There are two separate state queries, so callers should not assume one negates the other.
     */
    boolean isExpanded();
    boolean isCollapsed();
    PlaybackController getExpandController();
}
