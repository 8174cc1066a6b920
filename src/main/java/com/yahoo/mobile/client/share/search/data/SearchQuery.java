/*
 * Describes one search request: entered text, exactness, page size and offset, origin, optional
 * extras and a location. The no-arg constructor takes the location from SearchControllerHolder's
 * controller when one is registered, so a query built before registration has a null location.
 * equals and hashCode cover the same eight fields, which keeps them consistent for use in
 * hash-based collections; maxResults and referrer are in neither. The copy constructor carries
 * over only a subset of the fields.
 */
package com.yahoo.mobile.client.share.search.data;

import android.location.Location;

import com.yahoo.mobile.client.share.search.config.SearchControllerHolder;

import java.util.HashMap;

public class SearchQuery {
    private static String TAG = "SearchQuery";

    private String text = null;
    private String referrer = null;
    private String query = null;
    private Location location = null;
    private HashMap<String, String> extras;
    /**
     * Changed only through setMaxResults; not part of equals, hashCode or the copy constructor.
     */
    private int maxResults = Integer.MAX_VALUE; // default
    private int pageSize;
    private int offset;
    private boolean exact = false;
    private QueryOrigin origin = QueryOrigin.MANUAL;

    /**
     * Repeats the field defaults; origin stays MANUAL and maxResults stays Integer.MAX_VALUE, and
     * the only added work is the location lookup.
     */
    public SearchQuery() {
        text = null;
        exact = false;
        pageSize = 0;
        offset = 0;
        extras = null;

        location = null;
        // Guarded so a query can be built before any controller is registered, leaving location
        // null.
        if (SearchControllerHolder.getController() != null) {
            location = SearchControllerHolder.getController().getLocation();
        }
    }

    /**
     * Copies text, location, exact, pageSize, offset and origin; extras and query stay null, and
     * maxResults and referrer keep their defaults. A copy therefore equals its source only when
     * the source's extras and query are also null, and a null argument throws NullPointerException
     * at the first field read.
     */
    public SearchQuery(SearchQuery other) {
        text = other.text;
        location = other.location;
        exact = other.exact;
        pageSize = other.pageSize;
        offset = other.offset;
        origin = other.getOrigin();
    }

    public QueryOrigin getOrigin() {
        return origin;
    }

    public void setOrigin(QueryOrigin origin) {
        this.origin = origin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isExact() {
        return exact;
    }

    public void setExact(boolean exact) {
        this.exact = exact;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getQuery() {
        return query;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * True only for a non-null, non-empty query; a whitespace-only string such as " " counts as
     * present.
     */
    public boolean hasQuery() {
        return (query != null && !query.equals(""));
    }

    /**
     * Returns the stored map itself, so changes made through it also change equals and hashCode.
     */
    public HashMap<String, String> getExtras() {
        return extras;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    /**
     * Folds the same eight fields that equals compares, using multiplier 31 and 0 for null
     * objects; exact adds 1231 for true and 1237 for false, the values Boolean.hashCode uses.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((extras == null) ? 0 : extras.hashCode());
        result = prime * result + ((origin == null) ? 0 : origin.hashCode());
        result = prime * result + offset;
        result = prime * result + ((location == null) ? 0 : location.hashCode());
        result = prime * result + pageSize;
        result = prime * result + ((text == null) ? 0 : text.hashCode());
        result = prime * result + ((query == null) ? 0 : query.hashCode());
        result = prime * result + (exact ? 1231 : 1237);
        return result;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a SearchQuery. Fields are
     * compared null-safely, and the method returns false at the first mismatch; origin is compared
     * by identity, which is enough for enum constants.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }
        SearchQuery other = (SearchQuery) obj;

        if (extras == null) {
            if (other.extras != null) {
                return false;
            }
        } else if (!extras.equals(other.extras)) {
            return false;
        }
        if (origin != other.origin) {
            return false;
        } else if (offset != other.offset) {
            return false;
        }

        if (location == null) {
            if (other.location != null) {
                return false;
            }
        } else if (!location.equals(other.location)) {
            return false;
        }

        if (pageSize != other.pageSize) {
            return false;
        }

        if (text == null) {
            if (other.text != null) {
                return false;
            }
        } else if (!text.equals(other.text)) {
            return false;
        }

        if (query == null) {
            if (other.query != null) {
                return false;
            }
        } else if (!query.equals(other.query)) {
            return false;
        }

        if (exact != other.exact) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Never returns null: a null text becomes the empty string.
        if (text != null) {
            return text;
        }

        return "";
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    /**
     * Stored only; not part of equals, hashCode or the copy constructor.
     */
    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
