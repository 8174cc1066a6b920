package com.yahoo.mobile.client.share.search.ranking;

/** A suggestion's score; higher scores sort first. */
public class SearchRank implements Comparable<SearchRank> {
    private final double value;

    public SearchRank(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int compareTo(SearchRank other) {
        return Double.compare(other.value, value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchRank && ((SearchRank) o).value == value;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(value).hashCode();
    }
}
