/*
 * Identifies a follow-up feed item by uuid and reference id, plus an integer type. An item comes
 * either from fromJson, which reads the two ids and then sets type to 2, or from create, which
 * takes all three values.
 */
package com.yahoo.doubleplay.model.content;

import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONObject;

public class MoreItem {

    private String uuid;
    private String referenceId;
    private Integer type;

    public static MoreItem fromJson(JSONObject jsonObject) {
        MoreItem i = new MoreItem();
        i.parseJson(jsonObject);
        // Set after parsing, so nothing in the JSON can change it, and every parsed item has type
        // 2.
        i.setType(2);
        return i;
    }

    public static MoreItem create (String uuid, String refId, int type) {
        return new MoreItem(uuid, refId, type);
    }

    private MoreItem() {}

    private MoreItem (String uuid, String refId, int type) {
        this.uuid = uuid;
        this.referenceId = refId;
        this.type = type;
    }

    public String getUuid () {
        return uuid;
    }

    public void setType(int value) {
        this.type = value;
    }

    public Integer getType() {
        return type;
    }

    private void parseJson(JSONObject jsonObject) {
        try {
            uuid = JsonUtils.optString(jsonObject, "uuid");
            referenceId = JsonUtils.optString(jsonObject, "reference_id");
        } catch (Exception e) {
            CrashManager.handleSilentExceptionGlobal(e);
        }
    }
}
