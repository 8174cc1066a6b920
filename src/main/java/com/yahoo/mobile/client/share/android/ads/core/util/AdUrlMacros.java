/*
 * Substitutes $(...) macros in ad URLs with values taken from an AdLayout, and turns strings into
 * URL objects. Each substitution finds the first occurrence of a macro with indexOf, copies the
 * text before it, appends the replacement and then any text after it. A URL that lacks the macro
 * comes back unchanged. The static methods share no state. fillVideoMacros applies its five macros
 * in a fixed order, each one to the result of the step before.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.LayoutType;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public final class AdUrlMacros {

    /**
     * Replaces the first occurrence of target with the UTF-8 form-encoded substit. For example,
     * text "a?x=$(T)&y=1" with target "$(T)" and substit "a b" gives "a?x=a+b&y=1", because
     * URLEncoder turns a space into "+".
     */
    public static String replaceEncoded(String text, String target, String substit) {
        //encode first
        String replacement="";
        try {
            // If encoding throws, replacement stays empty, so the macro is removed rather than
            // left in place.
            replacement = URLEncoder.encode(substit, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //do nothing
        }

        String newStr = text;

        // Later occurrences of target are left as they are, since the search runs once.
        int idx = text.indexOf(target);

        if (idx >= 0) {
            //get before and after macro
            StringBuilder sb = new StringBuilder();
            String before = text.substring(0, idx);
            sb.append(before);
            sb.append(replacement);

            int last = idx + target.length();
            // When the macro ends the text, last equals its length and nothing more is appended.
            if (last < text.length()) {
                String after = text.substring(last);
                sb.append(after);
            }

            newStr = sb.toString();
        }

        return newStr;
    }

    /**
     * Builds a position descriptor from the layout, encodes it as a whole, and puts it in place of
     * the first $(AD_POSN). For example, layout id 7 with a carousel of 3 columns gives
     * "pp=m,pi=7,st=c,si=3", which encodes to "pp%3Dm%2Cpi%3D7%2Cst%3Dc%2Csi%3D3".
     */
    public static String fillAdPosition(String url, AdLayout layout) {
        final String MACRO = "$(AD_POSN)";
        final int adPosnLength = MACRO.length();

        StringBuilder sb = new StringBuilder();

        //build string - specific to layout and format
        //pp=m,pi=promo-layout-id,st=c,si=3(columns)
        sb.append("pp=m,pi=");
        sb.append(layout.getLayoutId());

        // The carousel suffix needs a column count that is non-null and above zero; a null or zero
        // count leaves just pp and pi.
        if (layout.getLayoutType() == LayoutType.CAROUSEL && layout.getColumns() != null
                && layout.getColumns() > 0) {
            sb.append(",st=c,si=");
            sb.append(layout.getColumns());
        }

        // Both checks test the same layout type, so at most one of the two suffixes is added.
        if (layout.getLayoutType() == LayoutType.PENCIL) {
            sb.append(",st=p");
        }

        String substit="";
        try {
            // Encoding runs after the descriptor is complete, so its '=' and ',' become %3D and
            // %2C. If encoding throws, the macro is replaced with nothing.
            substit = URLEncoder.encode(sb.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //do nothing
        }

        String newStr = url;

        int idx = url.indexOf(MACRO);

        if (idx >= 0) {
            //get before and after macro
            StringBuilder sb2 = new StringBuilder();
            String before = url.substring(0, idx);
            sb2.append(before);
            sb2.append(substit);

            int last = idx + adPosnLength;
            if (last < url.length()) {
                String after = url.substring(last);
                sb2.append(after);
            }

            newStr = sb2.toString();
        }

        return newStr;
    }

    /**
     * Replaces the first occurrence of each of five video macros with a value read from the
     * layout. The values are appended through StringBuilder.append without URL encoding, so they
     * appear in their plain string form, such as true or a number.
     */
    public static String fillVideoMacros(String url, AdLayout layout) {
        final String MACRO_SKIP = "$(V_SKIP_AVAIL)";
        final int skipAvailLength = MACRO_SKIP.length();
        final String MACRO_AUTOPLAY = "$(V_AUTOPLAYED)";
        final int autoplayedLength = MACRO_AUTOPLAY.length();
        final String MACRO_HEIGHT = "$(V_PLAYER_HEIGHT)";
        final int playerHeightLength = MACRO_HEIGHT.length();
        final String MACRO_WIDTH = "$(V_PLAYER_WIDTH)";
        final int playerWidthLength = MACRO_WIDTH.length();
        final String MACRO_MUTED= "$(V_MUTED)";
        final int mutedLength = MACRO_MUTED.length();

        String newStr = url;

        // This first search runs on url; every later search runs on newStr, so the substitutions
        // already made are kept.
        int idx = url.indexOf(MACRO_SKIP);

        if (idx >= 0) {
            //get before and after macro
            StringBuilder sb2 = new StringBuilder();
            String before = url.substring(0, idx);
            sb2.append(before);
            sb2.append(layout.isShowHeader());

            int last = idx + skipAvailLength;
            if (last < url.length()) {
                String after = url.substring(last);
                sb2.append(after);
            }

            newStr = sb2.toString();
        }

        idx = newStr.indexOf(MACRO_AUTOPLAY);

        if (idx >= 0) {
            //get before and after macro
            StringBuilder sb2 = new StringBuilder();
            String before = newStr.substring(0, idx);
            sb2.append(before);
            sb2.append(layout.isShowFooter());

            int last = idx + autoplayedLength;
            if (last < newStr.length()) {
                String after = newStr.substring(last);
                sb2.append(after);
            }

            newStr = sb2.toString();
        }

        idx = newStr.indexOf(MACRO_HEIGHT);

        if (idx >= 0) {
            //get before and after macro
            StringBuilder sb2 = new StringBuilder();
            String before = newStr.substring(0, idx);
            sb2.append(before);
            sb2.append(layout.getMaxRows());

            int last = idx + playerHeightLength;
            if (last < newStr.length()) {
                String after = newStr.substring(last);
                sb2.append(after);
            }

            newStr = sb2.toString();
        }

        idx = newStr.indexOf(MACRO_WIDTH);

        if (idx >= 0) {
            //get before and after macro
            StringBuilder sb2 = new StringBuilder();
            String before = newStr.substring(0, idx);
            sb2.append(before);
            sb2.append(layout.getMaxColumns());

            int last = idx + playerWidthLength;
            if (last < newStr.length()) {
                String after = newStr.substring(last);
                sb2.append(after);
            }

            newStr = sb2.toString();
        }

        idx = newStr.indexOf(MACRO_MUTED);

        if (idx >= 0) {
            //get before and after macro
            StringBuilder sb2 = new StringBuilder();
            String before = newStr.substring(0, idx);
            sb2.append(before);
            sb2.append(layout.isShowBadge());

            int last = idx + mutedLength;
            if (last < newStr.length()) {
                String after = newStr.substring(last);
                sb2.append(after);
            }

            newStr = sb2.toString();
        }

        return newStr;
    }

    /**
     * Returns null for null, empty or malformed input, so callers test for null instead of
     * catching MalformedURLException.
     */
    public static URL toUrl(String urlStr) {
        URL url = null;

        if (urlStr != null && urlStr.length() > 0) {
            //create URL object aggressively
            try {
                url = new URL(urlStr);
            } catch (MalformedURLException e) {
                //do nothing
            }
        }

        return url;
    }
}
