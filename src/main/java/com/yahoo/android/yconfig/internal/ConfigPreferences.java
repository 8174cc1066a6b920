/*
 * Keeps fetch metadata for the config manager. The app version code and last fetch time persist in
 * the yconfig_meta SharedPreferences, while the sets of accessed and read property keys and a
 * one-shot retry timer live only in memory. Key sets hold PropertyKey strings, are parsed back
 * into fresh sets on request, and are each guarded by locking the set itself.
 */
package com.yahoo.android.yconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.yahoo.android.yconfig.internal.util.PreferenceUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class ConfigPreferences {
	private final Context context;
	private final SharedPreferences prefs;
	private int appVersionCode = 0;
	private Timer retryTimer;
	private Object lock = new Object();
	private Set<String> accessedKeys = new HashSet<String>();
	private Set<String> readKeys = new HashSet<String>();
	private boolean enabled = true;
	private boolean debug;

	public ConfigPreferences(Context ctx) {
		this.context = ctx;
		// MODE_MULTI_PROCESS is only available from API 11, so older releases open the same file
		// with MODE_PRIVATE.
		if (Build.VERSION.SDK_INT >= 11) {
			this.prefs = ctx.getSharedPreferences("yconfig_meta", Context.MODE_MULTI_PROCESS);
		} else {
			this.prefs = ctx.getSharedPreferences("yconfig_meta", Context.MODE_PRIVATE);
		}
		try {
			// If the package lookup fails, the error is logged and appVersionCode stays 0, which
			// storeVersion would then persist.
			appVersionCode = this.context.getPackageManager().getPackageInfo(
					this.context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("YCONFIG", e.getMessage(), e);
		}
	}

	public int getVersionCode() {
		return this.appVersionCode;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getStoredVersion() {
		if (prefs != null) {
			return prefs.getInt("appVersion", 0);
		}
		return 0;
	}

	public void storeVersion() {
		if (prefs != null) {
			PreferenceUtils.apply(prefs.edit().putInt("appVersion", appVersionCode));
		}
	}

	/**
	 * Each call makes a new Timer that runs the task once after delay milliseconds and replaces
	 * the field, so cancelRetry reaches only the most recently scheduled timer.
	 */
	public synchronized void scheduleRetry(TimerTask task, long delay) {
		synchronized (lock) {
			if (debug) {
				Log.d("YCONFIG", "Record retry after " + delay + " msecs.");
			}
			this.retryTimer = new Timer("retry-scheduler");
			this.retryTimer.schedule(task, delay);
		}
	}

	/**
	 * Cancelling and purging the timer, then nulling the field, makes a second call a no-op.
	 */
	public void cancelRetry() {
		synchronized (lock) {
			if (this.retryTimer != null) {
				if (debug) {
					Log.d("YCONFIG", "Clear retry.");
				}
				this.retryTimer.cancel();
				this.retryTimer.purge();
				this.retryTimer = null;
			}
		}
	}
		
	/*
	 * Record a property key accessed while no active experiment controls it
	 */
	public void recordAccess(PropertyKey pkey){
		// Keys are stored as strings, so two keys with equal toString forms count once.
		synchronized (accessedKeys) {
			if (!accessedKeys.contains(pkey.toString())) {
				accessedKeys.add(pkey.toString());
			}
		}
	}
	
	/**
	 * Returns a new set built by parsing each stored string, so callers can change it without
	 * touching the record.
	 */
	public Set<PropertyKey> getAccessedRecords() {
		Set<PropertyKey> keys = new HashSet<PropertyKey>();
		synchronized (accessedKeys) {
			Iterator<String> it = accessedKeys.iterator();
			while (it.hasNext()) {
				keys.add(PropertyKey.parse(it.next()));
			}
		}
		return keys;
	}

	public void recordRead(PropertyKey key) {
		synchronized (readKeys) {
			if (!readKeys.contains(key.toString())) {
				readKeys.add(key.toString());
			}
		}		
	}

	public Set<PropertyKey> getReadRecords() {
		Set<PropertyKey> keys = new HashSet<PropertyKey>();
		synchronized (readKeys) {
			Iterator<String> it = readKeys.iterator();
			while (it.hasNext()) {
				keys.add(PropertyKey.parse(it.next()));
			}
		}
		return keys;
	}

	public boolean isDebug() {
		return debug;
	}

	public long getLastFetch() {
		if (prefs != null) {
			return prefs.getLong("lastFetch", 0L);
		}
		return 0L;
	}

	public void setLastFetch(long timestamp) {
		if (prefs != null) {
			PreferenceUtils.apply(prefs.edit().putLong("lastFetch", timestamp));
		}
	}

}
