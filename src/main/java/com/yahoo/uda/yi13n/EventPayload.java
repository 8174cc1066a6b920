/*
 * Bundles an event's parameters with optional meta and click data, keeping params non-null while
 * the meta and click parts may stay null; fromStrings rebuilds a payload from stored JSON strings.
 */
package com.yahoo.uda.yi13n;

import org.json.JSONException;

/**
 * EventPayload holds the parameter, meta and click data of a logged event.
 */
public class EventPayload {
    // defaults
    public EventParams params = null;
    public MetaParams metaParams = null;
    public PageParams clickParams = null;

    public EventPayload() {
        params = new EventParams();
        metaParams = null;
        clickParams = null;
    }

    public EventPayload(EventParams params, MetaParams metaParams, PageParams clickParams) {
        // A null params argument becomes an empty EventParams, so callers can put keys without a
        // null check.
        if (params != null)
            this.params = params;
        else
            this.params = new EventParams();
        this.metaParams = metaParams;
        this.clickParams = clickParams;
    }

    public static EventPayload fromStrings(String params, String meta, String clicks) {
        EventPayload json_params = new EventPayload();
        // A JSONException in any part stops parsing; parts parsed before it are kept and the rest
        // keep their defaults.
        try {
            if (!Utils.isNullOrEmpty(params)) {
                json_params.params = EventParams.fromJson(params);
            }
            if (!Utils.isNullOrEmpty(meta)) {
                json_params.metaParams = MetaParams.fromJson(meta);
            }
            if (!Utils.isNullOrEmpty(clicks))
                json_params.clickParams = PageParams.fromJson(clicks);
        } catch (JSONException e) {
            // malformed stored values are ignored
        }
        return json_params;
    }
}
