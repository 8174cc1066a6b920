/*
 * Defines three item sizes that all share the same horizontal and vertical padding.
 */
package com.yahoo.mobile.client.share.customviews.style;

import android.util.SparseIntArray;

public enum ItemSize {

    Small(1),
    Medium(3),
    Large(5);

    private int horizontalPadding = 10;
    private int verticalPadding = 15;
    private int size;

    private ItemSize(int size) {
        this.size = size;
    }

    /**
     * Maps each size value to its vertical padding, so the keys 1, 3 and 5 all map to 15.
     */
    public static SparseIntArray toSparseArray() {
        SparseIntArray array = new SparseIntArray(ItemSize.values().length);
        for (ItemSize itemSize : ItemSize.values()) {
            array.put(itemSize.size, itemSize.getVerticalPadding());
        }
        return array;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }
    public int getVerticalPadding() { return verticalPadding; }
}
