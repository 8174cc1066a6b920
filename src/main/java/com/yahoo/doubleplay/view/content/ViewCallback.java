/*
 * Callback pair notified when a view is shown and when it is hidden.
 */
package com.yahoo.doubleplay.view.content;

public interface ViewCallback {

    void onShown();

    void onHidden();
}
