/*
 * Pager adapter that builds one stream fragment per category and keeps only the categories the
 * registry knows. Saving and restoring state are turned off, and every item reports POSITION_NONE,
 * so a category change rebuilds all pages instead of reusing old fragments.
 */
package com.yahoo.mobile.client.android.homerun.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.yahoo.doubleplay.exception.ApiException;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.mobile.client.android.homerun.fragment.StreamContentFragment;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;

import java.util.Arrays;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private String[] categories;

    private Context context;

    public CategoryPagerAdapter(FragmentManager fm, Context context, String[] categories) {
        super(fm);
        this.context = context;
        setCategories(categories);
    }

    /**
     * Compacts the given array in place, which changes the caller's array: known categories move
     * forward over skipped ones, and each unknown one is reported as a silent exception. Example:
     * {a, x, b} with x unknown writes a and b to slots 0 and 1, inc ends at 2, and the copy keeps
     * {a, b}.
     */
    public void setCategories(String[] categories) {
        int inc = 0;
        CategoryRegistry categoryRegistry = CategoryRegistry.getInstance(context);
        for (String category : categories) {
            if (categoryRegistry.hasCategory(category)) {
                categories[inc] = category;
                inc++;
            } else {
                CrashManager.handleSilentExceptionGlobal(new ApiException("NPE happened when getting categories for " + category, new NullPointerException()));
            }
        }
        // Drop the unused tail left behind by skipped categories
        this.categories = Arrays.copyOf(categories, inc);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return CategoryRegistry.getInstance(context).getCategory(categories[position]).getText();
    }

    @Override
    public int getCount() {
        return categories.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment with its own Handler; this adapter caches no pages.
        return StreamContentFragment.newInstance(categories[position], new Handler());
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Full refresh of pages on category list change
        return POSITION_NONE;
    }

    public String getCategory(int pos) {
        return categories[pos];
    }

    /**
     * Returns -1 for a category that was filtered out or never given.
     */
    public int getCategoryPosition(String category) {
        return Arrays.asList(categories).indexOf(category);
    }
}
