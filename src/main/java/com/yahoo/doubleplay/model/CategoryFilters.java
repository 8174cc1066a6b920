package com.yahoo.doubleplay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Immutable object with all the filters for a category.
 */
public final class CategoryFilters implements Parcelable {

    /**
     * Parcelable creator object.
     */
    public static final Parcelable.Creator<CategoryFilters> CREATOR = new CategoryFiltersCreator();

    /**
     * List of the current content category filters.
     */
    private final List<CategoryFilter> filters;

    /**
     * If true, video content is requested.
     */
    private final boolean videoOnly;

    /**
     * Constructor
     *
     * @param filters
     *            The filters list
     * @param videoOnly
     *            Whether video content is requested
     */
    CategoryFilters(final List<CategoryFilter> filters, final boolean videoOnly) {
        // Sorts the caller's list in place, by type and then by value, so equal filter sets give
        // the same key whatever the insertion order. The list is wrapped, not copied, so later
        // changes made through the caller's reference show through.
        Collections.sort(filters);
        this.filters = Collections.unmodifiableList(filters);
        this.videoOnly = videoOnly;
    }

    /**
     * Returns a {@link Map} containing the query parameters to fetch filtered
     * content from the backend endpoint. Call this method right before you need
     * the map as you might need to update some of the query params such as user location.
     *
     * @return {@link Map} of query params
     */
    public Map<String, String> toQueryParams() {
        // Built fresh on each call so the locale and stored local-news ids are read at request
        // time.
        final Map<String, String> params;
        final String locale = LocaleManager.getInstance().getResolvedLocale();
        final String region = LocaleManager.countryOf(locale);
        params = new HashMap<String, String>();
        for (final CategoryFilter filter : filters) {
            switch (filter.type) {
            case CategoryFilter.TYPE_CATEGORY:
                // Blank or null category values add no parameter.
                if (!StringUtils.isNotBlank(filter.value)) {
                    continue;
                }

                /*
                 * Fetch local news filter.
                 */
                if ("LOCAL".equals(filter.value)) {
                    // Either id may be null when not stored; the null is put into the map as is.
                    params.put("dma_id", PrefsStore.getInstance().getString("key_local_news_dma_id", null));
                    params.put("woeid", PrefsStore.getInstance().getString("key_local_news_woe_id", null));
                } else {
                    // A later category value replaces an earlier one, as with entities below.
                    params.put("category", filter.value);
                }
                break;

            /*
             * Only one entity value is kept.
             */
            case CategoryFilter.TYPE_ENTITY:
                params.put("entity", filter.value);
                break;

            case CategoryFilter.TYPE_LEAGUE:
                // League and team values are comma-joined in sorted order. For example, leagues
                // "nfl" and "nba" give leagues=nba,nfl.
                putAppended(params, "leagues", filter.value);
                break;

            case CategoryFilter.TYPE_TEAM:
                putAppended(params, "teams", filter.value);
                break;
            }
        }

        // These keys are added after the loop, so they are always present. Region comes from the
        // resolved locale, whereas getCacheKey uses the selected locale.
        params.put("region", region);
        params.put("lang", locale);
        params.put("device_os", "2");

        if (videoOnly) {
            params.put("video", "1");
        }

        return params;
    }

    /**
     * Returns the stream cache key for the filters.
     *
     * @return {@link String} key
     */
    public String getCacheKey() {
        final LocaleManager locale = LocaleManager.getInstance();
        // The selected locale, not the resolved one used in toQueryParams, goes into the key.
        final String localeKey = locale.getSelectedLocale();
        String cacheKey = this.toString();

        /*
         * If the cache key refers to a local news category, append the DMA id.
         */
        if ("LOCAL".equals(cacheKey)) {
            final PrefsStore prefs = PrefsStore.getInstance();
            final String dmaId = prefs.getString("key_local_news_dma_id", null);
            final StringBuilder key = new StringBuilder(cacheKey);
            cacheKey = key.append("-").append(dmaId).toString();

        /*
         * Append the locale to all other streams except the saved one.
         */
        } else if (!"SAVED".equals(cacheKey)) {
            // For example, category "sports" with selected locale L gives "sports-L". "SAVED" is
            // returned unchanged.
            cacheKey = String.format("%s-%s", cacheKey, localeKey);
        }

        return cacheKey;
    }

    /**
     * Same as {@link #getCacheKey()}.
     */
    public String getKey() {
        return getCacheKey();
    }

    /**
     * Returns the cache key of the featured items for these filters.
     */
    public String getFeaturedKey() {
        // Example: a cache key of "sports-L" gives "featured-sports-L".
        return "featured-" + getCacheKey();
    }

    @Override
    public String toString() {
        // An empty filter list yields "" here.
        String result = "";

        for (final CategoryFilter filter : filters) {
            // Relies on the sorted order. Category (0) and entity (1) set the base before leagues
            // (20) and teams (21) append to it. For example, category "sports", league "nfl" and
            // team "x" give "sports,league-nfl,team-x". A later category or entity replaces
            // everything built so far.
            switch (filter.type) {
            case CategoryFilter.TYPE_CATEGORY:
                result = filter.value;
                break;
            case CategoryFilter.TYPE_ENTITY:
                result = "entity-" + filter.value;
                break;
            case CategoryFilter.TYPE_LEAGUE:
                result = appendValue(result, "league-" + filter.value);
                break;
            case CategoryFilter.TYPE_TEAM:
                result = appendValue(result, "team-" + filter.value);
                break;
            default:
                break;
            }
        }

        if (videoOnly) {
            // The prefix goes before the locale or DMA suffix that getCacheKey adds.
            result = "video:" + result;
        }

        return result;
    }

    /**
     * Appends the given value to the existing filter, comma separated.
     *
     * @param filter The existing base filter.
     * @param value The value to be appended.
     *
     * @return The comma separated concatenated string.
     */
    private static String appendValue(final String filter, final String value) {
        final StringBuilder sb = new StringBuilder();

        if (Utils.isEmptyString(filter)) {
            sb.append(value);
        } else {
            sb.append(filter).append(',').append(value);
        }

        return sb.toString();
    }

    /**
     * Merges the filter category with the filter type as a
     * comma separated list for the given key.
     *
     * @param params The query params.
     * @param key The param key.
     * @param filter The value to add.
     */
    private static void putAppended(final Map<String, String> params, final String key, final String filter) {
        if (params.containsKey(key)) {
            final String oldValue = params.get(key);
            params.put(key, oldValue + "," + filter);
        } else {
            params.put(key, filter);
        }
    }

    @SuppressWarnings("unchecked")
    protected CategoryFilters(final Parcel in) {
        // Read order must match writeToParcel: the list first, then the flag byte. The list keeps
        // its written, already sorted order and is neither re-sorted nor wrapped here.
        this.filters = new ArrayList<CategoryFilter>();
        in.readList(this.filters, CategoryFilter.class.getClassLoader());
        this.videoOnly = in.readByte() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeList(filters);
        out.writeByte((byte) (videoOnly ? 1 : 0));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the cache key, which is what equals compares.
        result = prime * result + getCacheKey().hashCode();
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = false;
        if (o != null && o instanceof CategoryFilters) {
            // Equality compares cache keys, so the result depends on the current locale and stored
            // DMA id at call time.
            result = this.getCacheKey().equals(((CategoryFilters) o).getCacheKey());
        }
        return result;
    }

    /**
     * Returns true if the category has a category filter.
     */
    public boolean hasCategoryFilter() {
        if (filters != null) {
            for (final CategoryFilter filter : this.filters) {
                if (filter.type == CategoryFilter.TYPE_CATEGORY) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns whether this filter is an author filter
     */
    public boolean hasAuthorFilter() {
        if (filters != null) {
            for (final CategoryFilter filter : this.filters) {
                // Only category-type filters are checked for the "author-" prefix.
                if (filter.type == CategoryFilter.TYPE_CATEGORY && filter.value.startsWith("author-")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds a pair of {category, filter type} for one single filter.
     */
    public static class CategoryFilter implements Parcelable, Comparable<CategoryFilter> {

        /**
         * Category filter type.
         */
        public static final int TYPE_CATEGORY = 0;

        /**
         * Entity filter type.
         */
        public static final int TYPE_ENTITY = 1;

        /**
         * League filter type.
         */
        public static final int TYPE_LEAGUE = 20;

        /**
         * Team filter type.
         */
        public static final int TYPE_TEAM = 21;

        /**
         * Parcelable creator object.
         */
        public static final Parcelable.Creator<CategoryFilter> CREATOR = new CategoryFilterCreator();

        /**
         * This filter's type. One of
         * {@link #TYPE_CATEGORY}, {@link #TYPE_ENTITY}, {@link #TYPE_LEAGUE}, {@link #TYPE_TEAM}
         */
        final int type;

        /**
         * Filter text.
         */
        final String value;

        /**
         * Constructor.
         *
         * @param type
         *            The filter type.
         * @param value
         *            The filter value.
         */
        public CategoryFilter(final int type, final String value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public int compareTo(final CategoryFilter another) {
            return compareFilter(another);
        }

        /**
         * Compares another filter to this filter, first by type, then by value.
         *
         * @param another
         *            The filter to compare against the current.
         *
         * @return a negative, zero or positive value as this filter is less than,
         *         equal to or greater than the other one.
         */
        public int compareFilter(final CategoryFilter another) {
            // Types order ascending; values of the same type compare lexicographically.
            if (type < another.type) {
                return -1;
            } else if (type > another.type) {
                return +1;
            } else {
                return value.compareTo(another.value);
            }
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            return sb.append("type = ").append(type).append(", value = ").append(value).toString();
        }

        @Override
        public boolean equals(final Object o) {
            // Equal when both type and value match, consistent with compareTo.
            return o != null && o instanceof CategoryFilter && compareFilter((CategoryFilter) o) == 0;
        }

        @Override
        public int hashCode() {
            return 31 * type + ((value == null) ? 0 : value.hashCode());
        }

        protected CategoryFilter(final Parcel in) {
            type = in.readInt();
            value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(type);
            dest.writeString(value);
        }
    }
}
