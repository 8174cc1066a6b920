package com.yahoo.mobile.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtils2Test {

    @Test
    public void escapeDecodesNamedAndNumericEntitiesOfStoryText() {
        assertEquals("Tom & Jerry's \"caf\u00e9\" \u2014 <b>", StringUtils2.escape(
                "Tom &amp; Jerry&#39;s &quot;caf&eacute;&quot; &mdash; &lt;b&gt;"));
        // hexadecimal references, and a reference without its semicolon stays as it is
        assertEquals("AB &#67", StringUtils2.escape("&#x41;&#X42; &#67"));
        assertEquals("&unknown;", StringUtils2.escape("&unknown;"));
        assertNull(StringUtils2.escape(null));
    }
}
