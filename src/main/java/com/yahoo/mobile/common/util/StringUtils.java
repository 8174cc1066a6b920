package com.yahoo.mobile.common.util;

import org.apache.commons.lang3.text.translate.EntityArrays;

public final class StringUtils {
    public static boolean isBlank(CharSequence pString) {
        boolean isBlank = false;

        if (null != pString) {
            int length = pString.length();
            if (0 != length) {
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(pString.charAt(i))) {
                        return false;
                    }
                }
                isBlank = true;
            } else {
                isBlank = true;
            }
        } else {
            isBlank = true;
        }

        return isBlank;
    }

    /**
     * <p>
     * <p>
     * Checks if a CharSequence is not empty (""), not null and not whitespace only.
     * </p>
     * <p>
     * <p>
     * <pre>
     * StringUtils.isNotBlank(null)      = false
     * StringUtils.isNotBlank(&quot;&quot;)        = false
     * StringUtils.isNotBlank(' ')       = false
     * StringUtils.isNotBlank(&quot;bob&quot;)     = true
     * StringUtils.isNotBlank(' bob  ')  = true
     * </pre>
     * <p>
     * </p>
     *
     * @param pString the CharSequence to check, may be null
     * @return <code>true</code> if the CharSequence is
     * not empty and not null and not whitespace
     */
    public static boolean isNotBlank(CharSequence pString) {
        return !isBlank(pString);
    }

    /**
     * Shared static instance that unescapeHtml() uses for every call.
     */
    public static final CharSequenceTranslator htmlUnescaper = new CompositeTranslator(
            new LookupTranslator(EntityArrays.BASIC_UNESCAPE()),
            new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE()),
            new LookupTranslator(EntityArrays.HTML40_EXTENDED_UNESCAPE()),
            new NumericEntityUnescaper()
    );

    /**
     * A null input returns null, because translate(CharSequence) returns null for null.
     */
    public static final String unescapeHtml(String pString) {
        return htmlUnescaper.translate(pString);
    }

}
