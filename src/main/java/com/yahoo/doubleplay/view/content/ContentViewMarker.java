package com.yahoo.doubleplay.view.content;

/**
 * Has no members, so implementing it adds no behaviour.
 */
public interface ContentViewMarker {
    //a marker interface
}
