package com.yahoo.mobile.client.share.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers that accept null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * @return true if the id is neither null nor empty.
     */
    public static boolean isValidId(String id) {
        return id != null && id.length() > 0;
    }

    /**
     * Splits at each separator, leaving out empty pieces.
     */
    public static String[] split(String value, char separator) {
        List<String> pieces = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i <= value.length(); i++) {
            if (i == value.length() || value.charAt(i) == separator) {
                if (i > start) {
                    pieces.add(value.substring(start, i));
                }
                start = i + 1;
            }
        }
        return pieces.toArray(new String[pieces.size()]);
    }
}
