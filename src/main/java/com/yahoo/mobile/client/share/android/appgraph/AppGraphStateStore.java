package com.yahoo.mobile.client.share.android.appgraph;

import android.content.Context;
import android.content.SharedPreferences;

import com.yahoo.mobile.client.share.android.graph.RefreshConfig;

/**
 * Manages loading and safe storage of persisted app graph state.
 */
public class AppGraphStateStore {

	/**
	 * Until enable is called, loads return null and saves return false.
	 */
	private boolean enabled = false;
	private Context context;
	private RefreshConfig cachedState;

	public AppGraphStateStore(Context context) {
		this.context = context;
	}

	public synchronized boolean enable() {
		enabled = true;
		return true;
	}

	public synchronized RefreshConfig loadState() {

		if (!enabled) {
			return null;
		}

		// The first successful load is cached, and later loads do not reread the preferences file.
		if (cachedState != null) {
			return cachedState;
		}

		String prefsName = context.getPackageName() + "_ag";
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// All three keys must be present. A partial set reads as no saved state.
		if (prefs != null && prefs.contains("nut")
				&& prefs.contains("lut") && prefs.contains("wlus")) {
			cachedState = new RefreshConfig(
					prefs.getLong("nut", -1), prefs.getLong("lut", -1),
					prefs.getBoolean("wlus", false));
			return cachedState;
        } else {
            return null;
        }
    }

    public synchronized boolean saveState(RefreshConfig state) {

        if (!enabled) {
            return false;
        }

        // Reference comparison: saving the cached instance again skips the write.
        if (this.cachedState == state) {
            return true;
        }

        if (state != null) {
            String prefsName = context.getPackageName() + "_ag";
            SharedPreferences prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor ed;
            if (prefs != null) {
                ed = prefs.edit();
                ed.putLong("nut", state.getNextUpdateTime()).putLong("lut", state.getLastUpdateTime())
                        .putBoolean("wlus", state.wasLastUpdateSuccessful());
                // The cache changes only when the write succeeds, so a failed commit leaves the
                // earlier state in memory.
                boolean success = ed.commit();
                if (success) cachedState = state;
                return success;
            }
        }
        // A null state writes nothing and reports true.
        return true;
    }
}
