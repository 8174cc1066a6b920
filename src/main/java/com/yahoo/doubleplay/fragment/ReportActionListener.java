package com.yahoo.doubleplay.fragment;

/**
 * Callback interface for report actions
 */
public interface ReportActionListener {

    /**
     * Called when the user selects a tag for report context
     * @param text Selected tag
     */
    void onBreakingNews(String text);

    /**
     * Called when the user submits report text
     * @param text Submitted text
     */
    void onNewsUpdate(String text);

    /**
     * Called when the user hits cancel.
     */
    void onNewsAbsent();
}
