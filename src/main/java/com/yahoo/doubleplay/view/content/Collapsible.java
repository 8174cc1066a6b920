/*
 * Contract for views that report whether they are expanded and can toggle that state.
 */
package com.yahoo.doubleplay.view.content;

public interface Collapsible {
    boolean isExpanded();

    void toggle();
}
