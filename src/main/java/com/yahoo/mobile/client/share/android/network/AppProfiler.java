package com.yahoo.mobile.client.share.android.network;

import android.content.pm.PackageManager;

import com.yahoo.mobile.client.share.android.graph.ApiResult;
import com.yahoo.mobile.client.share.android.graph.GraphContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds which apps of the list are installed: the result names the list and holds each listed
 * package with whether it is installed.
 */
public class AppProfiler implements Fetchable {

    private final GraphContext session;
    private final String listGuid;
    private final JSONArray apps;

    public AppProfiler(GraphContext session, String listGuid, JSONArray apps) {
        this.session = session;
        this.listGuid = listGuid;
        this.apps = apps;
    }

    @Override
    public ApiResult execute() {
        PackageManager packageManager = session.getContext().getPackageManager();
        try {
            JSONArray profile = new JSONArray();
            for (int i = 0; i < apps.length(); i++) {
                String packageName = apps.getJSONObject(i).getString("package");
                boolean installed;
                try {
                    packageManager.getPackageInfo(packageName, 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                profile.put(new JSONObject().put("package", packageName).put("installed", installed));
            }
            return new ApiResult(200, null, new JSONObject().put("list_guid", listGuid).put("apps", profile));
        } catch (JSONException e) {
            return new ApiResult(-1, e.getMessage(), null);
        }
    }
}
