/*
 * Callback receiving the new position each time a position changes.
 */
package com.yahoo.doubleplay.fragment;

public interface PositionListener {

    public void onPositionChanged(int position);
}
