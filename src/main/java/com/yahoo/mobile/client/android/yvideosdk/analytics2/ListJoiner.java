/*
 * Joins a list of strings with a separator for use in query parameters, and returns an empty
 * string when the list or the separator is null.
 */
package com.yahoo.mobile.client.android.yvideosdk.analytics2;

import java.util.List;

public class ListJoiner {

    public static String join(List<String> values, String separator) {
        if (values == null || separator == null) {
            return "";
        }

        String s = "";
        for (int i = 0; i < values.size(); i++) {
            String v = values.get(i);
            if (v == null) {
                continue;
            }
            // The separator follows every value except the one at the last index, so [a, b] joined
            // with '|' gives a|b. Null entries are skipped.
            boolean nonLastValue = i != values.size() - 1;
            s = s + v + (nonLastValue ? separator : "");
        }
        return s;
    }
}
