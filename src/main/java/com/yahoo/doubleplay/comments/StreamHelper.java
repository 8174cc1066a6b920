/*
 * Holds the category filter for one news stream and routes stream actions to data layer objects
 * obtained from factories at construction. Loading and paging go through StreamLoader, deletes and
 * counts through StreamDao, and save toggles through StreamChangeListener. The filter comes from
 * setCategoryFilters or restoreFilters, and the methods that use it need one to be set first.
 * hasLocaleChanged and updateLastLocale let callers detect a change of the selected locale.
 */
package com.yahoo.doubleplay.comments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.account.AccountAdapter;
import com.yahoo.doubleplay.activity.ContentFragmentActivity;
import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.network.StreamChangeListener;
import com.yahoo.doubleplay.io.network.StreamLoader;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.view.util.ErrorToaster;

public class StreamHelper {

    private CategoryFilters categoryFilters;

    private StreamLoader streamLoader;
    private StreamDao streamDao;
    private StreamChangeListener streamChangeListener;
    private AccountAdapter accountAdapter = null;

    /**
     * Static, so every StreamHelper shares one value and each constructor resets it to the current
     * selected locale. hasLocaleChanged compares against the latest construction or
     * updateLastLocale call.
     */
    private static String lastSeenLocale;

    public StreamHelper(Context context) {
        this.streamLoader = ControllerFactory.getController(context);
        this.streamDao = ProviderFactory.getInstance(context);
        this.streamChangeListener = ControllerFactory.getStreamController(context);
        this.accountAdapter = DoublePlay.getInstance().getAdapter();
        lastSeenLocale = LocaleManager.getInstance().getSelectedLocale();
    }

    /**
     * A filter in the saved state replaces one set earlier; a null bundle or a missing entry keeps
     * the current one. Throws if neither source yields a filter, so setCategoryFilters must run
     * first or the bundle must carry that key.
     */
    public void restoreFilters(Bundle savedState) {
        // Restore filter set
        if (null != savedState) {
            CategoryFilters filters = savedState.getParcelable("com.yahoo.doubleplay.fragment.KEY_NEWS_FEED_CATEGORY_FILTERS");
            if (null != filters) {
                categoryFilters = filters;
            }
        }

        // If still none then throw an IllegalArgumentException
        if (null == categoryFilters) {
            throw new IllegalArgumentException("Fragment has "
                    + "to be initialised with a category filter.");
        }
    }

    public void setCategoryFilters(CategoryFilters categoryFilters) {
        this.categoryFilters = categoryFilters;
    }

    public CategoryFilters getCategoryFilters() {
        return categoryFilters;
    }

    public boolean isFilterEnabled() {
        return CategoryManager.getInstance().isSpecialFilter(categoryFilters);
    }

    /**
     * This only compares and never updates, so it keeps returning true until updateLastLocale or a
     * new construction records the current locale.
     */
    public boolean hasLocaleChanged() {
        String curr = LocaleManager.getInstance().getSelectedLocale();
        return !lastSeenLocale.equals(curr);
    }

    public void updateLastLocale() {
        lastSeenLocale = LocaleManager.getInstance().getSelectedLocale();
    }

    public String getLastLocale() {
        return lastSeenLocale;
    }

    /**
     * The current filters travel with the intent, and request code 1000 identifies the result when
     * it comes back to the activity.
     */
    public void openContentActivity(Activity activity, int position, String uuid, String category,
                                String streamCategory) {
        Intent intent = new Intent(activity, ContentFragmentActivity.class);
        intent.putExtra("com.yahoo.mobile.client.android.homerun.activity.EXTRA_KEY_CONTENT_POSITION", position);
        intent.putExtra("intent_key_launched_from", 0);
        intent.putExtra("CATEGORY", category);
        intent.putExtra("com.yahoo.doubleplay.activity.EXTRA_KEY_STREAM_CATEGORY_FILTER", categoryFilters);
        intent.putExtra("STREAM_CATEGORY", streamCategory);
        intent.putExtra("key_uuid", uuid);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Deletes this user's stored stream rows of the current filters.
     */
    public void clearCategory() {
        streamDao.deleteArticle(categoryFilters.getCacheKey());
    }

    public void refresh() {
        // Both refresh and loadMore pass null as the second argument and use the current filters.
        streamLoader.refresh(categoryFilters, null);
    }

    public void loadMore() {
        streamLoader.loadMore(categoryFilters, null);
    }

    /**
     * saved is the current state: true removes the item and shows the removed toast, false saves
     * it and shows the added toast. The id is passed for both arguments.
     */
    public void toggleSaved(Context host, String id, boolean saved) {
        if (saved) {
            streamChangeListener.removeStream(id, id);
            ErrorToaster.getInstance().showToast(host, StringRes.dpsdk_removed_from_mysaves);
        } else {
            streamChangeListener.saveStream(id, id);
            ErrorToaster.getInstance().showToast(host, StringRes.dpsdk_added_to_mysaves);
        }
    }

    public int loadPage(String cid, int offset) {
        // Forwards cid, a fixed 5 and offset together with the current filters, and returns
        // whatever the loader returns.
        return streamLoader.loadPage(categoryFilters, cid, 5, offset);
    }

    @Deprecated
    public int countInflatedItems() {
        // Counts rows under the same filter cache key that clearCategory deletes.
        return streamDao.countInflatedItems(categoryFilters.getCacheKey());
    }
}
