package com.yahoo.mobile.client.android.yvideosdk.ads;

import java.util.Comparator;

/**
 * Comparator class to be used by various collections framework methods to sort Integer values in
 * ascending order.
 */
final class IntegerComparator implements Comparator {


    //----- Primitive Type Comparison Behavior ----------------------------------------------------


    @Override
    public int compare(Object lhs, Object rhs) {
        // Raw Comparator: non-Integer elements throw ClassCastException and nulls throw
        // NullPointerException.
        return compareIntegers((Integer) lhs, (Integer) rhs);
    }


    public int compareIntegers(Integer lhs, Integer rhs) {
        return lhs.compareTo(rhs);
    }
}
