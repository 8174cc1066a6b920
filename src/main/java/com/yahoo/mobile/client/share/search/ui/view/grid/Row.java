/*
 * Holds a run of consecutive grid items and the global index of the first one. Rows compare by the
 * index range they cover, which findRowIndex uses for its binary search.
 */
package com.yahoo.mobile.client.share.search.ui.view.grid;

import java.util.ArrayList;

public class Row implements Comparable<Row> {

    public int startIndex;

    ArrayList<GridItem> items = new ArrayList<GridItem>();

    @Override
    public int compareTo(Row another) {
        return compareRange(another);
    }

    public ArrayList<GridItem> getItems() {
        return this.items;
    }

    public double getHeight() {
        return this.items.size() > 0 ? this.items.get(0).getDisplaySize().getHeight() : 0;
    }

    /**
     * A range runs from startIndex to startIndex + size - 1. A row covering 10..12 is before
     * 13..14, after 7..9, and equal to a probe at 11 because they overlap.
     */
    public int compareRange(Row another) {
        int endIndex = startIndex + items.size() - 1;
        int anotherEndIndex = another.startIndex + another.items.size() - 1;
        if (endIndex < another.startIndex) {
            return -1;
        }
        
        if (anotherEndIndex < startIndex) {
            return 1;
        }
        
        return 0;
    }
}
