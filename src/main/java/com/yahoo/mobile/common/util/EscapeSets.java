package com.yahoo.mobile.common.util;

import org.apache.commons.lang3.text.translate.EntityArrays;

/**
 * The entity to character tables that StringUtils2.escape unescapes with, each a list of
 * {entity, character} pairs. They are the HTML 4.0 tables of commons-lang3.
 */
public final class EscapeSets {

    private EscapeSets() {
    }

    /** &amp;quot; &amp;amp; &amp;lt; &amp;gt; */
    public static CharSequence[][] basicEscapes() {
        return EntityArrays.BASIC_UNESCAPE();
    }

    /** The ISO-8859-1 entities, such as &amp;nbsp; and &amp;eacute;. */
    public static CharSequence[][] latin1Escapes() {
        return EntityArrays.ISO8859_1_UNESCAPE();
    }

    /** The other HTML 4.0 entities: Greek letters, symbols and punctuation such as &amp;mdash;. */
    public static CharSequence[][] extendedEscapes() {
        return EntityArrays.HTML40_EXTENDED_UNESCAPE();
    }
}
