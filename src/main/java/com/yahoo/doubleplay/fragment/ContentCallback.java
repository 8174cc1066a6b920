package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.io.events.ContentEvent;

/**
 * Content event callback.
 */
public interface ContentCallback {

    /**
     * Callback to receive content event when available.
     *
     * @param contentEvent Received content.
     */
    public void onContent(ContentEvent contentEvent);

}
