/*
 * Target with a color, handed to TargetMapper.mapItem by ViewStyleManager.
 */
package com.yahoo.mobile.client.android.mapper;

public class ItemTarget extends TargetBase {
    public int color;
}
