/*
 * Turns a fetched JSON result into Experiment objects. parseExperiments walks the "experiments"
 * object and, for each entry, builds an Experiment with its name and assigned value. It then
 * passes every entry of that experiment's "variants" object to parseVariant. parseVariant flattens
 * a two-level category → property → value object into PropertyKey/string pairs on a Variant, and
 * keeps the raw JSON on it as well. JSON parse errors are logged rather than thrown.
 */
package com.yahoo.android.yconfig.internal;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperimentParser {
    public List<Experiment> parseExperiments(JSONObject jsonResult) {
        List<Experiment> experimentList = new ArrayList<Experiment>();
        try {
            // Throws JSONException when the key is missing or is not an object, which ends parsing
            // with an empty list.
            JSONObject experiments = jsonResult.getJSONObject("experiments");
            Iterator<String> exp_iter = experiments.keys();
            // iterate over the experiment list
            while (exp_iter.hasNext()) {
                String key = exp_iter.next();
                // Entries whose value is not a JSON object are skipped silently.
                JSONObject experiment = experiments.optJSONObject(key);
                if (experiment != null) {
                    Map<String, Variant> variantMap = new HashMap<String, Variant>();
                    Experiment config = new Experiment();
                    config.name = key;
                    // A missing "assigned" or "variants" field throws here and stops the whole
                    // loop; experiments completed before it stay in the returned list.
                    config.setAssigned(experiment.getString("assigned"));
                    // iterate over this experiment's variant list
                    JSONObject variants = experiment.getJSONObject("variants");
                    Iterator<String> v_iter = variants.keys();
                    while (v_iter.hasNext()) {
                        String vKey = v_iter.next();
                        // A variant value that is not an object reaches parseVariant as null and
                        // yields a variant with no properties.
                        variantMap.put(vKey, parseVariant(vKey, variants.optJSONObject(vKey)));
                    }
                    config.setVariants(variantMap);
                    experimentList.add(config);
                }
            }
        } catch (JSONException e) {
            Log.e("YCONFIG", "Error parsing JSON", e);
        }
        // After a JSONException this holds only the experiments finished before the failing entry.
        return experimentList;
    }

    /**
     * Example: {"ui":{"color":"red"}} under key "B" gives variant "B" with PropertyKey(ui, color)
     * → "red", and json keeps that object itself, even when it is null.
     */
    public Variant parseVariant(String key, JSONObject variant) {
        Variant vrnt = new Variant(key);
        vrnt.json = variant;

        if (variant == null) {
            return vrnt;
        }
        Iterator<String> c_iter = variant.keys();
        while (c_iter.hasNext()) {
            String category = c_iter.next();
            JSONObject conf = variant.optJSONObject(category);
            // Top-level values that are not objects carry no properties and are ignored.
            if (conf == null) {
                continue;
            }
            Iterator<String> mapKeys = conf.keys();
            while (mapKeys.hasNext()) {
                String propName = mapKeys.next();
                // Properties for which optString yields null are not stored.
                String propValue = conf.optString(propName, null);
                if (propValue != null) {
                    PropertyKey propKey = new PropertyKey(category, propName);
                    vrnt.putProperty(propKey, propValue);
                }
            }
        }
        return vrnt;
    }
}
