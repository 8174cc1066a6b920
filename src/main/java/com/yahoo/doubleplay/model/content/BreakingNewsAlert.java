/*
 * Holds one breaking news alert, filled either all at once by the full constructor or from JSON by
 * parseJson, and read back through getters. getColorValue turns the stored severity number into a
 * Severity and returns that enum's value, so callers get a color code rather than the raw
 * severity.
 */
package com.yahoo.doubleplay.model.content;

import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.common.model.StatefulModel;
import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BreakingNewsAlert extends StatefulModel implements Tagged
{
    /**
     * Maps 2 to RED and 1 to YELLOW, and sends every other number to BLUE; for example, severity 5
     * gives BLUE, whose value is 3. The parameter is unboxed, so it must not be null.
     */
    private Severity severityToColor(Integer severity)
    {
        return (severity.intValue() == 2) ? Severity.RED : (severity.intValue() == 1) ? Severity.YELLOW : Severity.BLUE;
    }

    private Long publishedAt;
    private Integer revision;
    private Integer severity;
    private String developingStories;
    private String summary;
    private String title;
    private String type;
    private String uuid;

    public BreakingNewsAlert()
    {

    }

    public BreakingNewsAlert(String uuid, String title, String summary, String developingStories,
                             Integer revision, Integer severity, String type,
                             Long publishedAt)
    {
        this.uuid = uuid;
        this.title = title;
        this.summary = summary;
        this.developingStories = developingStories;
        this.revision = revision;
        this.severity = severity;
        this.type = type;
        this.publishedAt = publishedAt;
    }

    public String getUuid()
    {
        return uuid;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDevelopingStories()
    {
        return developingStories;
    }

    public String getSummary()
    {
        return summary;
    }

    public Integer getRevision()
    {
        return revision;
    }

    /**
     * The result is the Severity value, not the raw severity: raw 2 gives 2 and raw 1 gives 1, but
     * raw 0 gives 3.
     */
    public Integer getColorValue()
    {
        Severity color = severityToColor(severity);
        return color.getValue();
    }

    public Long getPublishedAt()
    {
        return publishedAt;
    }

    public String getType()
    {
        return type;
    }

    /**
     * Populate this object from a JSON representation.
     *
     * @param json the JSON representation of this object
     */
    public void parseJson(JSONObject json) throws JSONException
    {
        // A null object leaves every field as it was.
        if (json != null) {
            uuid = JsonUtils.optString(json, "uuid");
            title = JsonUtils.optString(json, "title");
            revision = JsonUtils.optInt(json, "revision");
            severity = JsonUtils.optInt(json, "severity");
            // The timestamp is read as an int and then widened to long.
            publishedAt = (long)JsonUtils.optInt(json, "published_at");
            type = JsonUtils.optString(json, "type");
            JSONArray developingActions = JsonUtils.optJsonArray(json, "developing_stories");
            // The developing stories are kept as the array's JSON text rather than parsed objects;
            // if the key is absent, the earlier value stays.
            if (developingActions != null) {
                developingStories = developingActions.toString();
            }
        }
    }
}
