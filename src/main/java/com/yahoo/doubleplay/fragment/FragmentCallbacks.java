package com.yahoo.doubleplay.fragment;

/**
 * Callback interface for the fragment.
 */
public interface FragmentCallbacks {
    /**
     * This is called when loading starts and is paired with onHideLoading.
     */
    public void onShowLoading();

    public void onHideLoading();
}
