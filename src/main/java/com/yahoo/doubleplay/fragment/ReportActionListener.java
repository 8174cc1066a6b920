package com.yahoo.doubleplay.fragment;

/**
 * Callback interface for the news notifications that NewsNotificationManager relays
 */
public interface ReportActionListener {

    /**
     * Called when breaking news is present
     * @param text Breaking news id
     */
    void onBreakingNews(String text);

    /**
     * Called when a news update arrives
     * @param text Content id of the update
     */
    void onNewsUpdate(String text);

    /**
     * Called when no news notification is present.
     */
    void onNewsAbsent();
}
