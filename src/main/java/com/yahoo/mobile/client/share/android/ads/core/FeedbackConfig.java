/*
 * Holds the texts, colours and icon images of an ad's feedback and hide options, and pairs each
 * one with a bit in flags that records whether it was set explicitly. readFromMap fills the fields
 * from a parsed settings map, handling colours, localised string maps, icon images and the nested
 * option lists. mergeFrom then lays another instance over this one, copying only the fields whose
 * bit is set in the other. Every setter stores the value and sets its bit together, which keeps
 * the mask consistent. Map-valued setters add entries to a lazily created HashMap instead of
 * replacing it.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackConfig implements Cloneable {
    /**
     * Each constant is a distinct single bit of flags, and the colour bits and content bits
     * interleave. A new field therefore needs a bit that no constant here uses: 0x1 and 0x200000
     * upward are free.
     */
    static final int HIDDEN_TEXT_COLOR = 0x8;
    static final int HIDDEN_SUBTEXT_COLOR = 0x20;
    static final int SUBMITTED_TEXT_COLOR = 0x100;
    static final int SUBMITTED_SUBTEXT_COLOR = 0x400;
    static final int FEEDBACK_BACKGROUND_COLOR = 0x800;
    static final int FEEDBACK_TEXT_COLOR = 0x2000;
    static final int FEEDBACK_OPTIONS_COLOR = 0x8000;
    static final int FEEDBACK_INFO_TEXT_COLOR = 0x40000;

    static final int FEEDBACK_ICON_URLS = 0x4;
    static final int HIDDEN_SUBTEXT = 0x10;
    static final int SUBMITTED_TEXT = 0x80;
    static final int SUBMITTED_SUBTEXT = 0x200;
    static final int FEEDBACK_TEXT = 0x1000;
    static final int FEEDBACK_OPTIONS = 0x4000;
    static final int FEEDBACK_SUBMIT_TEXT = 0x10000;
    static final int FEEDBACK_INFO_TEXT = 0x20000;
    static final int HIDE_STYLE = 0x80000;
    static final int FEEDBACK_STYLE = 0x40;
    static final int HIDE_TEXT = 0x100000;

    static final int ENABLED = 0x2;

    /**
     * Bits are set only by the setters and by parseFeedbackOptions, and are never cleared here;
     * mergeFrom reads the other instance's bits to decide which fields to copy.
     */
    protected int flags = 0;

    protected boolean enabled = false;
    /**
     * Both images hold whatever CopyableSettings.parseImage returned, because setHideStyle and
     * setFeedbackStyle store their argument without a null check.
     */
    protected AdImage hideStyle = null;
    protected AdImage feedbackStyle = null;

    protected int hiddenTextColor = 0x0;
    /**
     * The map fields stay null until their setter first runs and creates them, so whenever a map's
     * bit is set, that map is non-null.
     */
    protected Map<String, String> feedbackIconUrls = null;
    protected int hiddenSubtextColor = 0;
    protected Map<String, String> hiddenSubtext = null;
    protected int submittedTextColor = 0;
    protected Map<String, String> submittedText = null;
    protected int submittedSubtextColor = 0;
    protected Map<String, String> submittedSubtext = null;
    protected int feedbackBackgroundColor = 0;
    protected int feedbackTextColor = 0;
    protected Map<String, String> feedbackText = null;
    protected int feedbackOptionsColor = 0;
    /**
     * For each key, an ordered list of (value, text) pairs built by parseFeedbackOptions.
     */
    protected Map<String, List<Pair<String, String>>> feedbackOptions = null;
    protected Map<String, String> feedbackSubmitText = null;
    protected int feedbackInfoTextColor = 0;
    protected Map<String, String> feedbackInfoText = null;
    protected Map<String, String> hideText = null;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Object.clone copies each field reference as is, so the copy shares its maps and AdImage
     * objects with the original, and a map setter called on either one adds entries that both see.
     */
    public FeedbackConfig copy() throws CloneNotSupportedException {
        return (FeedbackConfig) super.clone();
    }

    /**
     * A field is taken from other only when its bit is set there, so fields other never set leave
     * this instance unchanged, and a null other is ignored. Map fields are combined key by key
     * through putAll. For example, this hideText {en=A} merged with other {fr=B} gives {en=A,
     * fr=B}, and on a shared key other's value wins.
     */
    public void mergeFrom(FeedbackConfig other) {
        if (other != null) {
            if ((other.flags & ENABLED) != 0) {
                setEnabled(other.enabled);
            }
            if ((other.flags & HIDDEN_TEXT_COLOR) != 0) {
                setHiddenTextColor(other.hiddenTextColor);
            }
            if ((other.flags & FEEDBACK_ICON_URLS) != 0) {
                setFeedbackIconUrls(other.feedbackIconUrls);
            }
            if ((other.flags & HIDDEN_SUBTEXT_COLOR) != 0) {
                setHiddenSubtextColor(other.hiddenSubtextColor);
            }
            if ((other.flags & HIDDEN_SUBTEXT) != 0) {
                setHiddenSubtext(other.hiddenSubtext);
            }
            if ((other.flags & SUBMITTED_TEXT_COLOR) != 0) {
                setSubmittedTextColor(other.submittedTextColor);
            }
            if ((other.flags & SUBMITTED_TEXT) != 0) {
                setSubmittedText(other.submittedText);
            }
            if ((other.flags & SUBMITTED_SUBTEXT_COLOR) != 0) {
                setSubmittedSubtextColor(other.submittedSubtextColor);
            }
            if ((other.flags & SUBMITTED_SUBTEXT) != 0) {
                setSubmittedSubtext(other.submittedSubtext);
            }
            if ((other.flags & FEEDBACK_BACKGROUND_COLOR) != 0) {
                setFeedbackBackgroundColor(other.feedbackBackgroundColor);
            }
            if ((other.flags & FEEDBACK_TEXT_COLOR) != 0) {
                setFeedbackTextColor(other.feedbackTextColor);
            }
            if ((other.flags & FEEDBACK_TEXT) != 0) {
                setFeedbackText(other.feedbackText);
            }
            if ((other.flags & FEEDBACK_OPTIONS_COLOR) != 0) {
                setFeedbackOptionsColor(other.feedbackOptionsColor);
            }
            if ((other.flags & FEEDBACK_OPTIONS) != 0) {
                setFeedbackOptions(other.feedbackOptions);
            }
            if ((other.flags & FEEDBACK_SUBMIT_TEXT) != 0) {
                setFeedbackSubmitText(other.feedbackSubmitText);
            }
            if ((other.flags & FEEDBACK_INFO_TEXT_COLOR) != 0) {
                setFeedbackInfoTextColor(other.feedbackInfoTextColor);
            }
            if ((other.flags & FEEDBACK_INFO_TEXT) != 0) {
                setFeedbackInfoText(other.feedbackInfoText);
            }
            if ((other.flags & HIDE_STYLE) != 0) {
                setHideStyle(other.hideStyle);
            }
            if ((other.flags & FEEDBACK_STYLE) != 0) {
                setFeedbackStyle(other.feedbackStyle);
            }
            if ((other.flags & HIDE_TEXT) != 0) {
                setHideText(other.hideText);
            }
        }
    }

    /**
     * Absent keys leave both fields and bits untouched, so a partial map sets only what it names.
     * When parseStringMap returns null for a string-map value, that value is skipped and its bit
     * stays clear.
     */
    @SuppressWarnings("unchecked")
    protected void readFromMap(Map<String, Object> m1, Context context) {
        if (m1 != null) {

            // The value is cast to Boolean and unboxed for setEnabled, so it must be a non-null
            // Boolean.
            if (m1.containsKey("enabled")) {
               setEnabled((Boolean)m1.get("enabled"));
            }
            
            // The feedback icon image is built from two keys of the same map: the URL key and its
            // matching size key.
            if (m1.containsKey("feedbackIconUrls")) {
                setFeedbackStyle(CopyableSettings.parseImage(m1, context, "feedbackIconUrls", "feedbackIconSize"));
            }

            if (m1.containsKey("hiddenTextColor")) {
                setHiddenTextColor(CopyableSettings.parseColor(m1.get("hiddenTextColor")));
            }

            if (m1.containsKey("hiddenText")) {
                Map<String, String> tmpMap = CopyableSettings.parseStringMap(m1.get("hiddenText"));
                if (tmpMap != null) {
                    setFeedbackIconUrls(tmpMap);
                }
            }

            if (m1.containsKey("hiddenSubtextColor")) {
                setHiddenSubtextColor(CopyableSettings.parseColor(m1.get("hiddenSubtextColor")));
            }

            if (m1.containsKey("hiddenSubtext")) {
                Map<String, String> tmpMap = CopyableSettings.parseStringMap(m1.get("hiddenSubtext"));
                if (tmpMap != null) {
                    setHiddenSubtext(tmpMap);
                }
            }

            // hideIconUrls and hideIconSize together produce the hide image, in the same way as
            // the feedback icon above.
            if (m1.containsKey("hideIconUrls")) {
                setHideStyle(CopyableSettings.parseImage(m1, context, "hideIconUrls", "hideIconSize"));
            }

            if (m1.containsKey("submittedTextColor")) {
                setSubmittedTextColor(CopyableSettings.parseColor(m1.get("submittedTextColor")));
            }

            if (m1.containsKey("submittedText")) {
                Map<String, String> tmpMap = CopyableSettings.parseStringMap(m1.get("submittedText"));
                if (tmpMap != null) {
                    setSubmittedText(tmpMap);
                }
            }

            if (m1.containsKey("submittedSubtextColor")) {
                setSubmittedSubtextColor(CopyableSettings.parseColor(m1.get("submittedSubtextColor")));
            }

            if (m1.containsKey("submittedSubtext")) {
                Map<String, String> tmpMap = CopyableSettings.parseStringMap(m1.get("submittedSubtext"));
                if (tmpMap != null) {
                    setSubmittedSubtext(tmpMap);
                }
            }
            
            if (m1.containsKey("feedbackBackgroundColor")) {
                setFeedbackBackgroundColor(CopyableSettings.parseColor(m1.get("feedbackBackgroundColor")));
            }
            
            if (m1.containsKey("feedbackTextColor")) {
                setFeedbackTextColor(CopyableSettings.parseColor(m1.get("feedbackTextColor")));
            }
            
            if (m1.containsKey("feedbackText")) {
                Map<String, String> tmpMap = CopyableSettings.parseStringMap(m1.get("feedbackText"));
                if (tmpMap != null) {
                    setFeedbackText(tmpMap);
                }
            }

            if (m1.containsKey("feedbackOptionsColor")) {
                setFeedbackOptionsColor(CopyableSettings.parseColor(m1.get("feedbackOptionsColor")));
            }

            // Option lists arrive as a JSONObject rather than as a string map, and
            // parseFeedbackOptions parses them in place.
            if (m1.containsKey("feedbackOptions")) {
                JSONObject jsonObj = (JSONObject)m1.get("feedbackOptions");
                if (jsonObj != null) {                
                    parseFeedbackOptions(jsonObj);
                }
            }
            
            if (m1.containsKey("feedbackSubmitText")) {
                Map<String, String> tmpMap = CopyableSettings.parseStringMap(m1.get("feedbackSubmitText"));
                if (tmpMap != null) {
                    setFeedbackSubmitText(tmpMap);
                }
            }
            
            if (m1.containsKey("feedbackInfoTextColor")) {
                setFeedbackInfoTextColor(CopyableSettings.parseColor(m1.get("feedbackInfoTextColor")));
            }
            
            if (m1.containsKey("feedbackInfoText")) {
                Map<String, String> tmpMap = CopyableSettings.parseStringMap(m1.get("feedbackInfoText"));
                if (tmpMap != null) {
                    setFeedbackInfoText(tmpMap);
                }
            }
            
            if (m1.containsKey("hideText")) {
                Map<String, String> tmpMap = CopyableSettings.parseStringMap(m1.get("hideText"));
                if (tmpMap != null) {
                    setHideText(tmpMap);
                }
            }
        }
    }
          
    /**
     * Each setter stores the value and sets its bit together. Assigning a field directly would
     * leave mergeFrom unaware of the change.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.flags |= ENABLED;
    }

    public void setFeedbackStyle(AdImage feedbackStyle) {
        this.feedbackStyle = feedbackStyle;
        this.flags |= FEEDBACK_STYLE;
    }

    public void setHiddenTextColor(int color) {
        this.hiddenTextColor = color;
        this.flags |= HIDDEN_TEXT_COLOR;
    }

    /**
     * Adds the urls to the existing map instead of replacing it. urls must be non-null, because
     * HashMap.putAll throws NullPointerException on null, and the other map setters below share
     * this rule.
     */
    protected void setFeedbackIconUrls(Map<String, String> urls) {
        if (feedbackIconUrls == null) {
            feedbackIconUrls = new HashMap<String, String>();
        }
        feedbackIconUrls.putAll(urls);
        flags |= FEEDBACK_ICON_URLS;
    }
    
    public void setHiddenSubtextColor(int color) {
        this.hiddenSubtextColor = color;
        flags |= HIDDEN_SUBTEXT_COLOR;
    }

    protected void setHiddenSubtext(Map<String, String> hidden) {
        if (hiddenSubtext == null) {
            hiddenSubtext = new HashMap<String, String>();
        }
        hiddenSubtext.putAll(hidden);
        flags |= HIDDEN_SUBTEXT;
    }

    public void setHideStyle(AdImage hideStyle) {
        this.hideStyle = hideStyle;
        this.flags |= HIDE_STYLE;
    }
    
    public void setSubmittedTextColor(int color) {
        this.submittedTextColor = color;
        flags |= SUBMITTED_TEXT_COLOR;
    }

    protected void setSubmittedText(Map<String, String> submitted) {
        if (submittedText == null) {
            submittedText = new HashMap<String, String>();
        }
        submittedText.putAll(submitted);
        flags |= SUBMITTED_TEXT;
    }
    
    public void setSubmittedSubtextColor(int color) {
        this.submittedSubtextColor = color;
        flags |= SUBMITTED_SUBTEXT_COLOR;
    }

    protected void setSubmittedSubtext(Map<String, String> subtext) {
        if (submittedSubtext == null) {
            submittedSubtext = new HashMap<String, String>();
        }
        submittedSubtext.putAll(subtext);
        flags |= SUBMITTED_SUBTEXT;
    }
    
    public void setFeedbackBackgroundColor(int color) {
        this.feedbackBackgroundColor = color;
        flags |= FEEDBACK_BACKGROUND_COLOR;
    }

    public void setFeedbackTextColor(int color) {
        this.feedbackTextColor = color;
        flags |= FEEDBACK_TEXT_COLOR;
    }

    protected void setFeedbackText(Map<String, String> feedback) {
        if (feedbackText == null) {
            feedbackText = new HashMap<String, String>();
        }
        feedbackText.putAll(feedback);
        flags |= FEEDBACK_TEXT;
    }
    
    public void setFeedbackOptionsColor(int color) {
        this.feedbackOptionsColor = color;
        flags |= FEEDBACK_OPTIONS_COLOR;
    }

    /**
     * An incoming key replaces the whole existing list for that key rather than extending it.
     */
    protected void setFeedbackOptions(Map<String, List<Pair<String, String>>> optionsMap) {
        if (feedbackOptions == null) {
            feedbackOptions = new HashMap<String, List<Pair<String, String>>>();
        }
        feedbackOptions.putAll(optionsMap);
        flags |= FEEDBACK_OPTIONS;
    }
    
    /**
     * Expects an object whose values are arrays of objects with value and text strings. For
     * example, {"en":[{"value":"1","text":"Spam"}]} becomes feedbackOptions["en"] = [("1",
     * "Spam")].
     */
    protected void parseFeedbackOptions(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        
        // The map is created before names() is checked, so an empty object leaves an empty map but
        // no FEEDBACK_OPTIONS bit.
        if (feedbackOptions == null) {
            feedbackOptions = new HashMap<String, List<Pair<String, String>>>();
        }
        
        try {
            JSONArray jsonKeys = jsonObj.names();
            // names() returns null for an object with no keys; returning here also skips the flag
            // update below.
            if (jsonKeys == null) return;
            
            for (int keyIndex = 0; keyIndex < jsonKeys.length(); keyIndex++) {
                String mainKey = jsonKeys.getString(keyIndex);
                JSONArray keyArr = jsonObj.getJSONArray(mainKey);
                // Pairs keep the array order, with the value string first and the text string
                // second.
                List<Pair<String, String>> tpArray = new ArrayList<Pair<String, String>>();
                for (int arrayIndex = 0; arrayIndex < keyArr.length(); arrayIndex++) {
                    JSONObject obj = keyArr.getJSONObject(arrayIndex);
                    String val = obj.getString("value");
                    String txt = obj.getString("text");
                    tpArray.add(new Pair<String, String>(val, txt));
                }                
                // A key's list is stored only after all its entries parse. A key that fails
                // partway is therefore left out, while keys stored before it remain.
                feedbackOptions.put(mainKey, tpArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // The bit is set even after a parse failure, and it then covers only the keys stored
        // before the failure.
        flags |= FEEDBACK_OPTIONS;
    }
    
    protected void setFeedbackSubmitText(Map<String, String> feedbackSubmit) {
        if (feedbackSubmitText == null) {
            feedbackSubmitText = new HashMap<String, String>();
        }
        feedbackSubmitText.putAll(feedbackSubmit);
        flags |= FEEDBACK_SUBMIT_TEXT;
    }

    public void setFeedbackInfoTextColor(int color) {
        this.feedbackInfoTextColor = color;
        flags |= FEEDBACK_INFO_TEXT_COLOR;
    }

    
    protected void setFeedbackInfoText(Map<String, String> feedbackInfo) {
        if (feedbackInfoText == null) {
            feedbackInfoText = new HashMap<String, String>();
        }
        feedbackInfoText.putAll(feedbackInfo);
        flags |= FEEDBACK_INFO_TEXT;
    }
    
    protected void setHideText(Map<String, String> hide) {
        if (hideText == null) {
            hideText = new HashMap<String, String>();
        }
        hideText.putAll(hide);
        flags |= HIDE_TEXT;
    }

}
