/*
 * Collects the styling of a native ad: colours, localised sponsor and video texts, an icon image,
 * an icon click URL, and a remote layout URI with its signature. A bit mask records which of these
 * were set explicitly. readFromMap fills the fields from a parsed settings map, mergeFrom overlays
 * another instance's set properties, and copy gives the clone its own sponsor text map. Layout
 * data goes through version filtering in parseLayoutUriData and URL checks in
 * setLayoutUriAndSignature before it is stored.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.mobile.client.share.android.ads.core.util.TrustedUrls;

/**
 * Manages styling properties used to customize a native ad layout.
 */
final class NativeAdStyle implements Cloneable {
    /**
     * Each constant is one bit of flags; 0x1 is unused, and the highest bit in use is 0x800.
     */
    static final int BACKGROUND_COLOR = 0x2;
    static final int TITLE_TEXT_COLOR = 0x4;
    static final int DESC_TEXT_COLOR = 0x8;
    static final int SPONSOR_TEXT_TEXT_COLOR = 0x10;
    static final int SPONSOR_TEXT_COLOR = 0x20;
    static final int AD_ICON_CLICK_URL = 0x40;
    static final int STYLE = 0x80;
    static final int SPONSOR_TEXT_TEXT = 0x100;
    static final int LAYOUT_DATA = 0x200;
    static final int VIDEO_REPLAY_TEXT = 0x400;
    static final int VIDEO_ERROR_TEXT = 0x800;

    /**
     * Bits are set only by the setters and never cleared here; mergeFrom copies a property only
     * when its bit is set in the source.
     */
    protected int flags = 0;
    protected int backgroundColor = 0x0;
    protected int titleTextColor = 0x0;
    protected int descTextColor = 0x0;
    protected int sponsorTextTextColor = 0x0;
    protected int sponsorTextColor = 0x0;
    protected Map<String, String> sponsorText = null;
    protected URL adIconClickUrl = null;
    protected AdImage style = null;
    /**
     * layoutUri and signature are stored together by setLayoutUriAndSignature, which sets
     * LAYOUT_DATA only when it accepts the pair.
     */
    protected String layoutUri = null;
    protected String signature = null;
    protected Map<String, String> videoReplayText = null;
    protected Map<String, String> videoErrorText = null;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Object.clone copies field references, so sponsorText is rebuilt as a new HashMap and later
     * putSponsorText calls on the clone do not reach the original. videoReplayText,
     * videoErrorText, style and adIconClickUrl stay shared with the original.
     */
    public NativeAdStyle copy() throws CloneNotSupportedException {
        NativeAdStyle clone = (NativeAdStyle) super.clone();
        if (sponsorText != null) {
            clone.sponsorText = new HashMap<String, String>(sponsorText);
        }
        return clone;
    }

    /**
     * Maps gain n1's entries through putAll, scalar and reference properties are replaced, and any
     * property whose bit is clear in n1 is left alone. For example, sponsorText {en=A} merged with
     * n1's sponsorText {de=B} yields {en=A, de=B}.
     */
    protected void mergeFrom(NativeAdStyle n1) {
        if (n1 != null) {
            if ((n1.flags & SPONSOR_TEXT_TEXT) != 0) {
                putAllSponsorText(n1.sponsorText);
            }
            if ((n1.flags & BACKGROUND_COLOR) != 0) {
                setBackgroundColor(n1.backgroundColor);
            }
            if ((n1.flags & TITLE_TEXT_COLOR) != 0) {
                setTitleTextColor(n1.titleTextColor);
            }
            if ((n1.flags & DESC_TEXT_COLOR) != 0) {
                setDescTextColor(n1.descTextColor);
            }
            if ((n1.flags & SPONSOR_TEXT_TEXT_COLOR) != 0) {
                setSponsorTextTextColor(n1.sponsorTextTextColor);
            }
            if ((n1.flags & SPONSOR_TEXT_COLOR) != 0) {
                setSponsorTextColor(n1.sponsorTextColor);
            }
            if ((n1.flags & STYLE) != 0) {
                setStyle(n1.style);
            }
            if ((n1.flags & AD_ICON_CLICK_URL) != 0) {
                setAdIconClickUrl(n1.adIconClickUrl);
            }
            if ((n1.flags & LAYOUT_DATA) != 0) {
                // Goes through the same validation as parsing, so a merged layout URI is checked
                // again before LAYOUT_DATA is set here.
                setLayoutUriAndSignature(n1.layoutUri, n1.signature);
            }
            if ((n1.flags & VIDEO_REPLAY_TEXT) != 0) {
                putAllVideoReplayText(n1.videoReplayText);
            }
            if ((n1.flags & VIDEO_ERROR_TEXT) != 0) {
                putAllVideoErrorText(n1.videoErrorText);
            }
        }
    }

    protected void readFromMap(Map<String, Object> m1, Context context) {
        if (m1 != null) {
            // Only a JSONObject value is read. Each key is copied through getString, and a key for
            // which getString throws is skipped silently.
            if (m1.containsKey("sponsorTextText") && m1.get("sponsorTextText") instanceof JSONObject) {
                JSONObject jsonObj = (JSONObject)m1.get("sponsorTextText");
               
                for (Iterator keys = jsonObj.keys(); keys.hasNext(); ) {
                    String key = (String)keys.next();
                    try {
                        putSponsorText(key, jsonObj.getString(key));
                    } catch (JSONException e) {}                    
                }
            }

            if (m1.containsKey("backgroundColor")) {
                setBackgroundColor(CopyableSettings.parseColor(m1.get("backgroundColor")));
            }

            if (m1.containsKey("titleTextColor")) {
                setTitleTextColor(CopyableSettings.parseColor(m1.get("titleTextColor")));
            }

            if (m1.containsKey("descTextColor")) {
                setDescTextColor(CopyableSettings.parseColor(m1.get("descTextColor")));
            }

            if (m1.containsKey("sponsorTextTextColor")) {
                setSponsorTextTextColor(CopyableSettings.parseColor(m1.get("sponsorTextTextColor")));
            }

            if (m1.containsKey("sponsorTextColor")) {
                setSponsorTextColor(CopyableSettings.parseColor(m1.get("sponsorTextColor")));
            }

            if (m1.containsKey("adIconUrls")) {
                setStyle(CopyableSettings.parseImage(m1, context, "adIconUrls", "adIconSize"));
            }

            // The value is cast to String and turned into a URL; a malformed URL is dropped
            // without setting AD_ICON_CLICK_URL.
            if (m1.containsKey("adIconClickUrl")) {
                setAdIconClickUrl((String)m1.get("adIconClickUrl"));
            }

            // Expects a JSONArray of candidate layouts, from which parseLayoutUriData picks the
            // one that is stored.
            if (m1.containsKey("layoutUriData")) {
                parseLayoutUriData((JSONArray)m1.get("layoutUriData"));
            }

            if (m1.containsKey("videoReplayText") && m1.get("videoReplayText") instanceof JSONObject) {
                JSONObject jsonObj = (JSONObject)m1.get("videoReplayText");
               
                for (Iterator keys = jsonObj.keys(); keys.hasNext(); ) {
                    String key = (String)keys.next();
                    try {
                        putVideoReplayText(key, jsonObj.getString(key));
                    } catch (JSONException e) {}                    
                }                
            }

            if (m1.containsKey("videoErrorText") && m1.get("videoErrorText") instanceof JSONObject) {
                JSONObject jsonObj = (JSONObject)m1.get("videoErrorText");
               
                for (Iterator keys = jsonObj.keys(); keys.hasNext(); ) {
                    String key = (String)keys.next();
                    try {
                        putVideoErrorText(key, jsonObj.getString(key));
                    } catch (JSONException e) {}                    
                }                
            }
        }
    }

    /**
     * Adds or replaces one key in sponsorText, creating the map on first use, and marks
     * SPONSOR_TEXT_TEXT. The second argument is stored as that key's value.
     */
    protected void putSponsorText(String text, String layoutUri) {
        if (sponsorText == null) {
            sponsorText = new HashMap<String, String>();
        }
        sponsorText.put(text, layoutUri);
        flags |= SPONSOR_TEXT_TEXT;
    }

    /**
     * putAll needs a non-null map. mergeFrom passes one only when the source bit is set, and the
     * source map always exists once that bit is set.
     */
    protected void putAllSponsorText(Map<String, String> sponsor){
        if (sponsorText == null) {
            sponsorText = new HashMap<String, String>();
        }
        sponsorText.putAll(sponsor);
        flags |= SPONSOR_TEXT_TEXT;
    }

    
    protected void putVideoReplayText(String text, String layoutUri) {
        if (videoReplayText == null) {
            videoReplayText = new HashMap<String, String>();
        }
        videoReplayText.put(text, layoutUri);
        flags |= VIDEO_REPLAY_TEXT;
    }

    protected void putAllVideoReplayText(Map<String, String> replay){
        if (videoReplayText == null) {
            videoReplayText = new HashMap<String, String>();
        }
        videoReplayText.putAll(replay);
        flags |= VIDEO_REPLAY_TEXT;
    }
    
    
    protected void putVideoErrorText(String text, String layoutUri) {
        if (videoErrorText == null) {
            videoErrorText = new HashMap<String, String>();
        }
        videoErrorText.put(text, layoutUri);
        flags |= VIDEO_ERROR_TEXT;
    }

    protected void putAllVideoErrorText(Map<String, String> error){
        if (videoErrorText == null) {
            videoErrorText = new HashMap<String, String>();
        }
        videoErrorText.putAll(error);
        flags |= VIDEO_ERROR_TEXT;
    }

    /**
     * Accepts the pair only when layoutUri is a non-empty String that passes
     * TrustedUrls.isTrustedHttpsUrl and signature is non-null. Otherwise layoutUri is cleared and
     * the method returns before either signature or the LAYOUT_DATA bit changes.
     */
    protected void setLayoutUriAndSignature(Object layoutUri, Object signature) {
        if (layoutUri == null || signature == null ||
                layoutUri.equals("") || !(layoutUri instanceof String) ||
                !TrustedUrls.isTrustedHttpsUrl((String)layoutUri)) {
            this.layoutUri = null;
            return;
        }
        this.layoutUri = (String)layoutUri;
        this.signature = (String)signature;
        flags |= LAYOUT_DATA;
    }

    /**
     * Walks every entry and applies each one whose version range covers 3.1.0, so when several
     * entries match, the last one accepted wins. An entry that lacks layoutUri, signature or a
     * version array throws JSONException; that clears layoutUri, and the loop moves on to the next
     * entry.
     */
    @SuppressWarnings("unchecked")
    protected void parseLayoutUriData(JSONArray layoutUriData) {
        // Version that each entry's min/max range is checked against
        Version currentVersion = new Version(3, 1, 0);

        for (int i = 0; i < layoutUriData.length(); i++) {
            try {
                JSONObject obj = layoutUriData.getJSONObject(i);
                if (isVersionInRange(currentVersion, obj.getJSONArray("maxVersion"), obj.getJSONArray("minVersion"))) {
                    setLayoutUriAndSignature(obj.getString("layoutUri"), obj.getString("signature"));
                }
            } catch (JSONException e) {
                 e.printStackTrace();
                 this.layoutUri = null;
            }
        }
    }

    /**
     * Takes the max array before the min array, and each must hold exactly three integers. For
     * example, a two-element [3, 1] or any non-integer element makes the entry fail. The range
     * holds when compareWith returns at least 0 against the minimum and at most 0 against the
     * maximum.
     */
    private boolean isVersionInRange(Version currentVersion, JSONArray maxVersionObj, JSONArray minVersionObj) {
        if (maxVersionObj == null || minVersionObj == null ||
                maxVersionObj.length() != 3 || minVersionObj.length() != 3) {
            return false;
        }

        Version minVersion = null;
        Version maxVersion = null;
        try {
            minVersion = new Version(minVersionObj.getInt(0), minVersionObj.getInt(1), minVersionObj.getInt(2));
            maxVersion = new Version(maxVersionObj.getInt(0), maxVersionObj.getInt(1), maxVersionObj.getInt(2));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return (currentVersion.compareWith(minVersion) >= 0 && currentVersion.compareWith(maxVersion) <= 0) ? true : false;
    }

    protected void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        flags |= BACKGROUND_COLOR;
    }

    protected void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        flags |= TITLE_TEXT_COLOR;
    }

    protected void setDescTextColor(int descTextColor) {
        this.descTextColor = descTextColor;
        flags |= DESC_TEXT_COLOR;
    }

    protected void setSponsorTextTextColor(int sponsorTextTextColor) {
        this.sponsorTextTextColor = sponsorTextTextColor;
        flags |= SPONSOR_TEXT_TEXT_COLOR;
    }

    protected void setSponsorTextColor(int sponsorTextColor) {
        this.sponsorTextColor = sponsorTextColor;
        flags |= SPONSOR_TEXT_COLOR;
    }

    protected void setStyle(AdImage style) {
        this.style = style;
        flags |= STYLE;
    }

    protected void setAdIconClickUrl(URL adIconClickUrl) {
        this.adIconClickUrl = adIconClickUrl;
        flags |= AD_ICON_CLICK_URL;
    }

    /**
     * A malformed string leaves adIconClickUrl and its bit as they were, because the exception is
     * caught before the URL overload runs.
     */
    protected void setAdIconClickUrl(String adIconClickUrl) {
        try {
            setAdIconClickUrl(new URL(adIconClickUrl));
        } catch (MalformedURLException e) {}
    }
}
