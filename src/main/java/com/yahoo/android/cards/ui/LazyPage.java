package com.yahoo.android.cards.ui;

/**
 * A page that loads its images only while it may be seen, and drops them when it may not.
 */
public interface LazyPage {
    void loadPage();

    void unloadPage();
}
