/*
 * Declares one navigation call taking the action, query, category id and name, plus a support
 * FragmentManager and a back-stack name.
 */
package com.yahoo.mobile.client.share.search.api;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public interface SearchNavigator {
    void navigate(Context context, String action, String query, String categoryId, String categoryName, FragmentManager fragmentManager, String backStack);
}
