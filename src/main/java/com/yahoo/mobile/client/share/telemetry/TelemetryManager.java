/*
 * Filters and queues telemetry events. The record methods drop events when disabled; otherwise
 * they queue a task on a single-thread executor, so events reach the reporter one at a time in
 * submission order. Each task calls shouldSample, which matches the URL or name against rate
 * rules, by regex or substring, and then rolls a random number against the chosen rate.
 */
package com.yahoo.mobile.client.share.telemetry;

import android.util.Log;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class TelemetryManager {

	private boolean enabled = false;
	private String networkType = "unknown";
	private Map<Object, Float> samplingRules = null;
	/**
	 * Working copy of the sampling rules, refilled on every shouldSample call so the matching
	 * loops run without holding the lock on samplingRules.
	 */
	private HashMap<Object, Float> activeRules = null;
	private boolean useRegex = false;
	private float defaultSampleRate = 1;
	@SuppressWarnings("unused")
	private Map<String, Long> timestamps = null;
	private boolean suppressed = false;
	private Random random = null;

	private Executor executor = null;

	TelemetryManager() {

		this.executor = Executors.newSingleThreadExecutor();

		// Seeded from the clock, so dice rolls differ from one run to the next.
		this.random = new Random(System.currentTimeMillis());

		this.activeRules = new HashMap<Object, Float>();
		this.timestamps = new HashMap<String, Long>();

	}

	public static TelemetryManager getInstance() {

		return TelemetrySingleton.instance;

	}

	public void setNetworkType(String networkType) {

		this.networkType = networkType;

	}

	public String getNetworkType() {

		return this.networkType;

	}

	public void setEnabled(boolean enabled) {

		// Telemetry turns on only if the app-level ENABLE_TELEMETRY setting is true and the caller
		// asks for it; passing true cannot override a false setting.
		this.enabled = AppBase.getBoolean("ENABLE_TELEMETRY") && enabled;

	}

	public void recordNetworkEvent(String name, long startTime, long durationMS, String url, long byteCount,
			String error, int retries, String networkType) {

		// Network events are also dropped while suppressed; timeable events check only enabled.
		if (!this.enabled || this.suppressed) {

			return;

		}

		this.executor.execute(new NetworkCommTask(this, url, name, startTime, durationMS, byteCount, error, retries, networkType));

	}

	public void recordNetworkEventWithIds(String sessionId, String requestId, String name, long startTime, long durationMS, String url, long byteCount,
			String error, int retries, String networkType) {

		if (!this.enabled || this.suppressed) {

			return;

		}

		this.executor.execute(new NetworkCommEventTask(this, url, sessionId, requestId, name, startTime, durationMS, byteCount, error, retries, networkType));

	}

	private void copySamplingRules() {

		this.activeRules.clear();

		for (Map.Entry<Object, Float> entry : this.samplingRules.entrySet()) {

			this.activeRules.put(entry.getKey(), entry.getValue());

		}

	}

	boolean shouldSample(String name) {

		boolean trueResult = true;
		float sampleRate = this.defaultSampleRate;

		if (this.samplingRules != null) {

			synchronized (this.samplingRules) {

				copySamplingRules();

			}

			// With useRegex, keys are Pattern objects that must match the whole name; otherwise
			// keys are Strings matched anywhere as substrings. The first hit in HashMap iteration
			// order wins, and that order is unspecified when several rules match.
			if (this.useRegex) {

				for (Map.Entry<Object, Float> candidate : this.activeRules.entrySet()) {

					if (((Pattern) candidate.getKey()).matcher(name).matches()) {

						sampleRate = candidate.getValue();
						break;

					}

				}

			} else {

				for (Map.Entry<Object, Float> candidate : this.activeRules.entrySet()) {

					if (name.indexOf((String) candidate.getKey()) != -1) {

						sampleRate = candidate.getValue();
						break;

					}

				}

			}

			// A rate above 1 keeps every event, and a negative rate is clamped to 0.
			if (sampleRate > 1) {

				return trueResult;

			} else if (sampleRate < 0) {

				sampleRate = 0;

			}

		}

		// A rate of exactly 1, including the default when no rules exist, keeps the event without
		// a roll.
		if (sampleRate == 1) {

			return trueResult;

		}

		// nextFloat gives a value in [0, 1), and the event is dropped when the roll exceeds the
		// rate: with rate 0.25, a roll of 0.6 drops it and a roll of 0.1 keeps it.
		float rollResult = this.random.nextFloat();

		// Dice roll.
		if (rollResult > sampleRate) {

			trueResult = false;

			if (AppLog.level <= Log.WARN) {

				AppLog.debug("Telemetry", "Skipping event - dice roll: " + rollResult);
				AppLog.debug("Telemetry", "Name: " + name);

			}

		}

		return trueResult;

	}

	public void recordTimeableEvent(String name, long time, String networkType, Map<String, String> attributes) {

		if (!this.enabled) {

			return;

		}

		this.executor.execute(new TimeableEventTask(this, name, time, networkType, attributes));

	}

	public void recordColdStartFresh(long time) {

		recordTimeableEvent("cold_start_fresh_content", time, null, null);

	}

	public void recordColdStartStale(long time) {

		recordTimeableEvent("cold_start_stale_content", time, null, null);

	}

	public void recordColdStartNoContent(long time) {

		recordTimeableEvent("cold_start_no_content", time, null, null);

	}

}
