package com.yahoo.doubleplay.model.content;

import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONObject;

/**
 * Sources of content
 */
public class ContentSource implements Tagged
{
    /**
     * The type of source
     */
    private String type;

    /**
     * The url of source
     */
    private String url;

    /**
     * The handle of source
     */
    private String handle;

    /**
     * ContentSource no-arg constructor
     */
    public ContentSource()
    {

    }

    /**
     * ContentSource constructor
     *
     * @param type of source
     * @param url of source
     * @param handle of source
     */
    public ContentSource(String type, String url, String handle)
    {
        this.type = type;
        this.url = url;
        this.handle = handle;
    }

    /**
     * A null source leaves all fields unchanged. A failure partway through is reported silently
     * and keeps the fields read before it.
     */
    public void parseJson(JSONObject source)
    {

        if (source != null) {
            try {
                type = JsonUtils.optString(source, TYPE_KEY);
                url = JsonUtils.optString(source, URL_KEY);
                handle = JsonUtils.optString(source, HANDLE_KEY);
            } catch (Exception e) {
                CrashManager.handleSilentExceptionGlobal(e);
            }
        }
    }

    /**
     * @return the type
     */
    public String getType()
    {
        return type;
    }

    /**
     * @return the url
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * @return the handle
     */
    public String getHandle()
    {
        return handle;
    }

    /**
     * JSON key names for the three fields. Static initializers run at class load, so their
     * position after parseJson does not matter.
     */
    private static String TYPE_KEY = "type";
    private static String URL_KEY = "url";
    private static String HANDLE_KEY = "handle";
}
