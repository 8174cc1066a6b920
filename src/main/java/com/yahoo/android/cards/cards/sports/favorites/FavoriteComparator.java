package com.yahoo.android.cards.cards.sports.favorites;

import com.yahoo.android.cards.cards.sports.model.FavoriteTeam;

import java.util.Comparator;

/**
 * Sorting class for favorites.
 */
class FavoriteComparator implements Comparator<FavoriteTeam> {

    final FavoritesManager manager;

    /**
     * Creates a new FavoriteComparator
     *
     * @param manager the owning favorites manager
     */
    FavoriteComparator(FavoritesManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(FavoriteTeam l, FavoriteTeam r) {
        return compareFavorites(l, r);
    }

    /**
     * Compares favorites based only on display name.
     *
     * @param l first FavoriteTeam object
     * @param r second FavoriteTeam object
     * @return negative if l < r, zero if l == r, otherwise, positive
     */
    public int compareFavorites(FavoriteTeam l, FavoriteTeam r) {

        // Case-sensitive String order, so "Zebras" sorts before "ants". A null display name throws
        // NullPointerException.
        return l.getName().compareTo(r.getName());
    }
}
