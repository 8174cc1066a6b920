package com.yahoo.doubleplay.fragment;

import android.content.Context;

/**
 * Interface for breaking news action listeners
 */
public interface ShareActionListener {

    /**
     * Called when the user opens minute-by-minute breaking news
     * @param context Context to launch from
     * @param uuid Breaking news uuid
     */
    void onOpenBreakingNews(Context context, String uuid);

    /**
     * Called when the user opens a just-in breaking news article
     * @param context Context to launch from
     * @param contentId Content id of the article
     */
    void onOpenArticle(Context context, String contentId);

    /**
     * Called to cancel the breaking and top news notifications
     */
    void onCancelNotifications();
}
