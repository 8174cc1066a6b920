package com.yahoo.mobile.common.util;

import java.util.ArrayList;

/**
 * Uses raw ArrayList, so the element type is not fixed here.
 */
public interface ItemListCallback {

    /**
     * Callback method when items are added.
     */
    void onItemsAdded(ArrayList pItemsAdded);

    /**
     * Callback method when items are removed.
     */
    void onItemsRemoved(ArrayList pItemsRemoved);
}
