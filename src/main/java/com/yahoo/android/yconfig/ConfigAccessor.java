package com.yahoo.android.yconfig;

import android.util.Log;

import com.yahoo.android.yconfig.internal.Experiment;
import com.yahoo.android.yconfig.internal.ExperimentGate;
import com.yahoo.android.yconfig.internal.ExperimentRegistry;
import com.yahoo.android.yconfig.internal.PropertyKey;
import com.yahoo.android.yconfig.internal.Variant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConfigAccessor gives access to a Configuration block. Properties of an app
 * can be stored as name-value pairs in a Configuration block. ConfigAccessor
 * can then be used to read their values. Each Configuration block has a
 * 'prefix'. When looking up a property value, if the active Experiment
 * controls the Configuration block, that accessor first tries to find the
 * property value inside the Variant. If it is not found, it's value is loaded
 * from the default config file. Otherwise if it is not controlled by any
 * experiment, the property value is loaded from the default config file
 * directly. ConfigAccessor requires a prefix and a property 'key' to locate a
 * property value.
 * 
 * @see com.yahoo.android.yconfig.YConfigManager#getConfig(String)
 * @see com.yahoo.android.yconfig.YConfigManager#getDefaultConfig()
 */
public class ConfigAccessor {

	private final String key;
	private final ExperimentGate gate;
	private final Variant defaults;
	private ExperimentRegistry experiments;

	/**
	 * Constructor
	 * 
	 * @param key
	 *            the prefix assigned to this ConfigAccessor
	 * @param defaults
	 *            Variant which contains default values to look up when a
	 *            property is not found from the experiments
	 * @param gate
	 *            ExperimentGate to guard access to experiment values
	 * @param store
	 *            ExperimentRegistry to look up property value
	 */
	public ConfigAccessor(final String key, final Variant defaults,
			final ExperimentGate gate, final ExperimentRegistry store) {
		this.key = key;
		this.gate = gate;
		this.defaults = defaults;
		this.experiments = store;
	}

	/**
	 * Look up string value by a predefined config key
	 * 
	 * @param propName
	 *            one of the property names stored in the config file
	 * @param defValue
	 *            the default value when the property value is not found from
	 *            both experiment and default config file
	 */
	public String getString(final String propName, String defValue) {
		final PropertyKey k = new PropertyKey(key, propName);
		// The gate is asked before any experiment lookup. When it refuses, the experiment is
		// skipped and only the defaults variant and defValue are used.
		if (gate.allows(this, k)) {
			Experiment e = experiments.getExperimentByProperty(k);
			String value = resolveValue(e, k);
			// A null from resolveValue falls through to the defaults. This happens with no
			// experiment, no active variant, or no value for the key. An experiment therefore only
			// needs to carry the properties it changes.
			if (value != null) {
				return value;
			}
		}
		// Precedence is the active variant value, then the defaults variant, then the caller's
		// defValue.
		String defStr = defaults.getProperty(k);
		if (defStr != null) {
			defValue = defStr;
		}
		return defValue;
	}

	/**
	 * Look up string value by a predefined config key. If key not found, returns
	 * null.
	 * 
	 * @param propName
	 *            one of the property names stored in the config file
	 */
	public String getString(String propName) {
		return getString(propName, null);
	}

	/**
	 * Look up boolean value by a predefined config key
	 * 
	 * @param propName
	 *            one of the property names stored in the config file
	 * @param defValue
	 *            the default value when the property value is not found from
	 *            both experiment and default config file
	 */
	public boolean getBoolean(final String propName, boolean defValue) {
		final PropertyKey k = new PropertyKey(key, propName);
		if (gate.allows(this, k)) {
			final Experiment e = experiments.getExperimentByProperty(k);
			final String value = resolveValue(e, k);
			if (value != null) {
				// Any value other than "true" (ignoring case) parses to false. A malformed
				// experiment value yields false rather than falling back to the default.
				return Boolean.parseBoolean(value);
			}
		}
		String defStr = defaults.getProperty(k);
		if (defStr != null) {
			defValue = Boolean.parseBoolean(defStr);
		}
		return defValue;
	}

	/**
	 * Look up boolean value by a predefined config key. If key not found, returns false.
	 * 
	 * @param propName
	 *            one of the property names stored in the config file
	 */
	public boolean getBoolean(String propName) {
		return getBoolean(propName, false);
	}

	/**
	 * Look up int value by a predefined config key
	 * 
	 * @param propName
	 *            one of the property names stored in the config file
	 * @param defValue
	 *            the default value when the property value is not found from
	 *            both experiment and default config file
	 */
	public int getInt(final String propName, int defValue) {
		final PropertyKey k = new PropertyKey(key, propName);
		if (gate.allows(this, k)) {
			final Experiment e = experiments.getExperimentByProperty(k);
			final String value = resolveValue(e, k);
			if (value != null) {
				// A non-numeric value makes Integer.parseInt throw NumberFormatException, which is
				// not caught here and reaches the caller instead of falling back.
				return Integer.parseInt(value);
			}
		}
		String defStr = defaults.getProperty(k);
		if (defStr != null) {
			defValue = Integer.parseInt(defStr);
		}
		return defValue;
	}

	/**
	 * Look up int value by a predefined config key. If key not found, returns 0.
	 * 
	 * @param propName
	 *            one of the property names stored in the config file
	 */
	public int getInt(String propName) {
		return getInt(propName, 0);
	}

	public JSONObject getJSON(String propName) {
		// Returns null both when the property is missing and when its value is not a JSON object.
		// Only the second case is logged.
		String jsonString = getString(propName);
		JSONObject jsonObject = null;
		try {
			if (jsonString != null) {
				jsonObject = new JSONObject(jsonString);
			}
		} catch (JSONException e) {
			Log.w("YCONFIG", "Value for key " + propName
					+ " is not a JSON object");
		}
		return jsonObject;
	}

	/**
	 * Returns null when there is no experiment or it has no active variant. That includes an
	 * override of "___none___". Otherwise it returns whatever the variant holds for the key.
	 */
	private static String resolveValue(final Experiment experiment,
			PropertyKey key) {
		if (experiment != null) {
			Variant variant = experiment.getActiveVariant();
			if (variant != null) {
				return variant.getProperty(key);
			}
		}
		return null;
	}
}
