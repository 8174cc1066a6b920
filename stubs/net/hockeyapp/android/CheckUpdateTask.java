package net.hockeyapp.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for HockeyApp's update check (the SDK is not served by any registry): fetches the
 * app's version list, a JSON array of {"version": code, "shortversion": name}, from
 * {server}api/2/apps/{app id}, and when a version newer than the installed one is listed, shows a
 * dialog that names it. Nothing is downloaded.
 */
public class CheckUpdateTask extends AsyncTask<Void, String, Object> {

    private static final String TAG = "HockeyUpdate";

    protected final String urlString;
    protected final String appIdentifier;
    protected final boolean isManual;
    private Activity activity;

    public CheckUpdateTask(Activity activity, String urlString, String appIdentifier, boolean isManual) {
        this.activity = activity;
        this.urlString = urlString;
        this.appIdentifier = appIdentifier != null ? appIdentifier : activity.getPackageName();
        this.isManual = isManual;
    }

    /** Hands the task a new activity to show its result in. */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlString + "api/2/apps/"
                    + appIdentifier + "?format=json").openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            in.close();
            connection.disconnect();
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.w(TAG, "Update check failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((JSONArray) result);
    }

    /** Shows the newest listed version if it is newer than the installed one. */
    protected void handleResult(JSONArray updateInfo) {
        if (updateInfo == null || activity == null || activity.isFinishing()) {
            return;
        }
        try {
            PackageInfo installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            JSONObject newest = null;
            for (int i = 0; i < updateInfo.length(); i++) {
                JSONObject version = updateInfo.getJSONObject(i);
                if (version.optInt("version") > installed.versionCode
                        && (newest == null || version.optInt("version") > newest.optInt("version"))) {
                    newest = version;
                }
            }
            if (newest != null) {
                new AlertDialog.Builder(activity)
                        .setTitle("Update available")
                        .setMessage("Version " + newest.optString("shortversion") + " is available.")
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        } catch (JSONException | android.content.pm.PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Bad update info", e);
        }
    }
}
