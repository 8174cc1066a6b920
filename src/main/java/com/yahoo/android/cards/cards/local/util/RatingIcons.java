package com.yahoo.android.cards.cards.local.util;

import android.util.SparseArray;

import com.yahoo.android.cards.DrawableResources;

/**
 * Maps a star rating to its drawable. Keys are the rating times ten, so only half-star steps from
 * 0 to 5 have icons.
 */
public class RatingIcons {

    // sparsearray rating values are rating*10
    // ie, 25 => 2.5; 45 -> 4.5
    private static final SparseArray<Integer> ratingIcons = new SparseArray<Integer>(10);
    static {
        ratingIcons.put(0, DrawableResources.local_item_rating_0);
        ratingIcons.put(10, DrawableResources.local_item_rating_1);
        ratingIcons.put(15, DrawableResources.local_item_rating_1_half);
        ratingIcons.put(20, DrawableResources.local_item_rating_2);
        ratingIcons.put(25, DrawableResources.local_item_rating_2_half);
        ratingIcons.put(30, DrawableResources.local_item_rating_3);
        ratingIcons.put(35, DrawableResources.local_item_rating_3_half);
        ratingIcons.put(40, DrawableResources.local_item_rating_4);
        ratingIcons.put(45, DrawableResources.local_item_rating_4_half);
        ratingIcons.put(50, DrawableResources.local_item_rating_5);
    }

    /**
     * Returns a drawable resource for the given rating, expects 0-5.0.
     * For unknown values returns the zero rating icon.
     * 
     * @param rating 0-5.0 (.5 increments)
     * @return a drawable
     */
    public static int toRatingIcon(Float rating) {
        int rating10s = (int) (rating * 10);
        return ratingIcons.get(rating10s, DrawableResources.local_item_rating_0);
    }
}
