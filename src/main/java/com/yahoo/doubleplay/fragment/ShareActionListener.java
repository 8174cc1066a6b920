package com.yahoo.doubleplay.fragment;

import android.content.Context;

/**
 * Interface for share action listeners
 */
public interface ShareActionListener {

    /**
     * Called when the user triggers a share
     * @param context Context to launch from
     * @param toShare Text the user wants to share
     */
    void onOpenBreakingNews(Context context, String toShare);

    /**
     * Called when the user opens a url in the share module
     * @param context Context to launch from
     * @param url Url user wants to open
     */
    void onOpenArticle(Context context, String url);

    /**
     * Called when the user closes the share module
     */
    void onCancelNotifications();
}
