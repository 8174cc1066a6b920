package com.yahoo.mobile.common.util;

import java.util.regex.Pattern;

/**
 * Removes the first image tag (or a run of four or more line breaks) found within
 * the first 1000 characters of HTML content.
 */
public class ImageTagStripper {

    /**
     * The alternatives are tried in order, so a self-closing tag matches before a bare opening
     * tag. Four or more "<br/>" in a row also match as one run.
     */
    private static Pattern imgTagPattern = Pattern.compile("<img .*?/>|<img .*?>.*?</img>|<img .*?>|(<br/>){4,}");

    public static String stripImageTags(String string) {
        // The input must be non-null. Only the first 1000 chars are searched; for a 1500-char
        // input, the last 500 are appended unchanged.
        int offset = Math.min(1000, string.length());
        // Only the first match is removed. A tag that crosses index 1000 does not match.
        String firstPartWithoutTags = imgTagPattern.matcher(string.substring(0, offset)).replaceFirst("");
        String secondPart = string.substring(offset);

        return firstPartWithoutTags + secondPart;
    }

}
