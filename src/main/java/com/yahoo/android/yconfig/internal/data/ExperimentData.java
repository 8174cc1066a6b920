package com.yahoo.android.yconfig.internal.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.yahoo.android.yconfig.internal.Experiment;
import com.yahoo.android.yconfig.internal.ExperimentParser;
import com.yahoo.android.yconfig.internal.util.PreferenceUtils;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last experiment document fetched from the server, kept across process starts.
 */
public class ExperimentData {
    private static ExperimentData instance;
    private final SharedPreferences prefs;

    private ExperimentData(Context context) {
        this.prefs = context.getSharedPreferences("yconfig_data", Context.MODE_PRIVATE);
    }

    public static synchronized ExperimentData getInstance(Context context) {
        if (instance == null) {
            instance = new ExperimentData(context.getApplicationContext());
        }
        return instance;
    }

    public void storeAllExperiments(JSONObject json) {
        PreferenceUtils.apply(prefs.edit().putString("experiments", json.toString()));
    }

    public List<Experiment> readExperiments() {
        String stored = prefs.getString("experiments", null);
        if (stored == null) {
            return Collections.emptyList();
        }
        try {
            return new ExperimentParser().parseExperiments(new JSONObject(stored));
        } catch (JSONException e) {
            Log.w("YCONFIG", "Stored experiments are not valid json", e);
            return Collections.emptyList();
        }
    }
}
