/*
 * Placements of a popup around its anchor view, used by showAnchored.
 */
package com.yahoo.mobile.client.share.customviews;

public enum PopupAnchor {BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LEFT, TOP_RIGHT, TOP, BOTTOM}
