/*
 * Pairs one attribute id array with index constants that give each id's position in that array.
 */
package com.yahoo.mobile.client.android.resources2;

public final class StyleableIds {

    public static final int[] SelectableCell = {2130772096, 2130772097};
    /**
     * SelectableCell_checked selects SelectableCell[0] and SelectableCell_cornerButtonGravity
     * selects SelectableCell[1], so reordering the array means updating both indices.
     */
    public static final int SelectableCell_checked = 0;
    public static final int SelectableCell_cornerButtonGravity = 1;
}
