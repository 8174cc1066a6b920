package com.yahoo.mobile.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void unescapeHtmlDecodesNamedAndNumericEntitiesOfStoryText() {
        assertEquals("Tom & Jerry's \"caf\u00e9\" \u2014 <b>", StringUtils.unescapeHtml(
                "Tom &amp; Jerry&#39;s &quot;caf&eacute;&quot; &mdash; &lt;b&gt;"));
        // hexadecimal references, and a reference without its semicolon stays as it is
        assertEquals("AB &#67", StringUtils.unescapeHtml("&#x41;&#X42; &#67"));
        assertEquals("&unknown;", StringUtils.unescapeHtml("&unknown;"));
        assertNull(StringUtils.unescapeHtml(null));
    }
}
