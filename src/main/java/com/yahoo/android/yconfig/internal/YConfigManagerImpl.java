/*
 * Process-wide config manager that also acts as the experiment gate for every accessor it returns.
 * The constructor fills an ExperimentRegistry from persisted experiment data, parses the bundled
 * default config into a defaults Variant, gathers SDK sources and picks the server environment.
 * fetch() dispatches a run to a state machine, and SetupCallback later clears the fetching flag
 * and notifies listeners. fetchExperiments() runs a fetch job directly and merges its experiments
 * into the store under the store's lock.
 */
package com.yahoo.android.yconfig.internal;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.yahoo.android.yconfig.ConfigAccessor;
import com.yahoo.android.yconfig.ConfigError;
import com.yahoo.android.yconfig.Environment;
import com.yahoo.android.yconfig.SetupListener;
import com.yahoo.android.yconfig.YConfigManager;
import com.yahoo.android.yconfig.internal.transport.ConfigFileLoader;
import com.yahoo.android.yconfig.internal.transport.FetchJob;
import com.yahoo.android.yconfig.internal.transport.FetchRequest;
import com.yahoo.android.yconfig.internal.transport.FetchScope;
import com.yahoo.android.yconfig.internal.data.ExperimentData;
import com.yahoo.android.yconfig.internal.fetch.StartingState;
import com.yahoo.mobile.client.share.app.AppBase;

import statemachine.impl.CommandDispatcher;
import statemachine.impl.StateMachine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class YConfigManagerImpl extends YConfigManager implements
		ExperimentGate {

	/**
	 * volatile so the double-checked locking in getOrCreate publishes a fully built instance to
	 * other threads.
	 */
	private static volatile YConfigManager instance;
	private final Context context;
	private final CommandDispatcher tracker;
	private final List<SdkInfo> sources;
	private final ExperimentRegistry store;
	private final ConfigFileLoader loader;

	/**
	 * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
	 * manager; listener callbacks run there.
	 */
	final Handler handler = new Handler();
	private final String packageName;
	final ConfigPreferences meta;
	private final ExperimentData experimentData;
	private Variant defaults;
	final List<SetupListener> listeners = new ArrayList<SetupListener>();
	/**
	 * Set by fetch() and cleared only by SetupCallback.onFinished; while it is true, further fetch
	 * calls are skipped.
	 */
	volatile boolean fetching = false;
	private Environment environment;
	/**
	 * Counts onForeground calls minus onBackground calls, and a fetch runs on each rise from 0 to
	 * 1. For example, two onForeground calls give 1 then 2, fetching only at 1.
	 */
	private int foregroundCount = 0;

	public YConfigManagerImpl(Context context) {
		this.context = context.getApplicationContext();

		StateMachine.findInstance(this.context);

		StateMachine stateMachine = StateMachine.getInstance(this.context,
				false);
		this.meta = new ConfigPreferences(this.context);
		this.store = new ExperimentRegistry();
		this.experimentData = ExperimentData.getInstance(context);

		// The registry starts from persisted experiment data, so accessors can return experiment
		// values before any fetch completes.
		this.store.replaceAll(this.experimentData);
		FetchLogger.log(this.store);

		stateMachine.addCollaborator(this.meta);
		stateMachine.addCollaborator(this.store);
		stateMachine.addCollaborator(this.experimentData);

		// Placeholder defaults, so accessors still get a non-null Variant if the default config
		// file fails to load or parse.
		this.defaults = new Variant("default");

		this.tracker = stateMachine.getDispatcher();
		this.packageName = this.context.getPackageName();
		this.loader = new ConfigFileLoader(this.context);
		this.sources = new ArrayList<SdkInfo>();
		// This needs the loader created just above. The environment must be set by readEnvironment
		// before fetch() can build its URL.
		loadDefaultConfig("default_config.json");
		loadSources(this.context);
		readEnvironment();
	}

	public static YConfigManager getOrCreate(Context context) {
		if (instance == null) {
			synchronized (YConfigManager.class) {
				if (instance == null) {
					instance = new YConfigManagerImpl(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void fetch() {
		if (!this.meta.isEnabled()) {
			if (this.meta.isDebug()) {
				Log.d("YCONFIG",
						"Experimentation is disabled. Does not to fetch.");
			}
		} else if (this.fetching) {
			if (this.meta.isDebug()) {
				Log.d("YCONFIG", "Preventing re-entry...");
			}
		} else {
			this.fetching = true;
			if (this.meta.isDebug()) {
				Log.d("YCONFIG", "Setup started");
			}
			FetchContext fc = new FetchContext();
			fc.fetcher = this.loader.load(
					this.environment.getUrl(this.meta.isDebug()),
					new FetchRequest(this.context, this.sources));
			fc.listener = new SetupCallback(this);
			this.tracker.dispatch(StartingState.class, fc, null);
		}
	}

	@Override
	public ConfigAccessor getDefaultConfig() {
		return getConfig(this.packageName);
	}

	@Override
	public ConfigAccessor getConfig(String prefix) {
		// A new accessor per call; all of them share this manager as gate and the same defaults
		// and store.
		return new ConfigAccessor(prefix, this.defaults, this, this.store);
	}

	@Override
	public boolean allows(ConfigAccessor accessor, PropertyKey key) {
		if (!this.meta.isEnabled()) {
			if (this.meta.isDebug()) {
				Log.d("YCONFIG",
						"Experimentation is disabled. Does not to return experiment value.");
			}
			return false;
		}
		synchronized (this.store) {
			Experiment eperiment = this.store.getExperimentByProperty(key);
			// When there is no experiment, or only a disqualified one, the key is recorded as
			// accessed and the accessor falls back to the default config.
			if ((eperiment == null)
					|| (eperiment.getState() == ExperimentState.DISQUALIFIED)) {
				if (this.meta.isDebug()) {
					Log.d("YCONFIG", "Record accessed property:" + key);
				}
				this.meta.recordAccess(key);
				return false;
			}
			if (this.meta.isDebug()) {
				Log.d("YCONFIG",
						"Record read exp [" + eperiment.getName() + "].");
			}
			this.meta.recordRead(key);

			return true;
		}
	}

	private void loadDefaultConfig(String fileName) {
		FetchJob fetcher = this.loader.load(fileName, null);
		fetcher.run();
		// On a load error or a parse exception, defaults keeps the empty Variant set in the
		// constructor.
		if (fetcher.getError() == null) {
			try {
				this.defaults = new ExperimentParser().parseVariant("default",
						fetcher.getJSON());
			} catch (Exception e) {
				Log.w("YCONFIG",
						"Invalid json format in default config file.", e);
			}
		}
	}

	@Override
	public void addListener(SetupListener l) {
		if (l == null) {
			return;
		}
		synchronized (this.listeners) {
			int size = this.listeners.size();
			// Duplicates are detected by identity, not equals, so the same object is never added
			// twice.
			for (int i = 0; i < size; i++) {
				SetupListener registered = this.listeners.get(i);
				if (registered == l) {
					Log.w("YCONFIG",
							"The listener is already registered");
					return;
				}
			}
			this.listeners.add(l);
		}
	}

	private void loadSources(Context context) {
		for (SdkInfo sdk : SdkInfo.loadSdkInfos()) {
			this.sources.add(sdk);
		}
	}

	public void fetchExperiments() {
		FetchJob fetchJob = this.loader.load(
				this.environment.getUrl(this.meta.isDebug()), new FetchRequest(
						this.context, this.sources, FetchScope.ALL));
		try {
			fetchJob.run();
			ConfigError error = fetchJob.getError();
			if (error == null) {
				JSONObject jsonData = fetchJob.getJSON();
				if (this.meta.isDebug()) {
					Log.d("YCONFIG", "allexperiment:" + jsonData.toString());
				}
				ExperimentParser parser = new ExperimentParser();
				List<Experiment> experiments = parser
						.parseExperiments(jsonData);
				// Each newly parsed experiment takes the override of the stored one with the same
				// name, so a variant chosen in selectVariant survives the refresh.
				synchronized (store) {
					for (Experiment e : experiments) {
						Experiment e2 = this.store
								.getExperiments().get(e.getName());
						if (e2 != null) {
							e.setOverridden(e2.getOverridden());
						}
					}
					this.store.carryOverStates(experiments);

				}
				synchronized (experimentData) {
					experimentData.storeAllExperiments(jsonData);
				}

			} else {
				Log.w("YCONFIG", "Transport error: " + error);
			}
		} catch (Exception e) {
			Log.w("YCONFIG", "Invalid json format from server.", e);
		}
	}

	public Map<String, Experiment> getExperiments() {
		return this.store.getExperiments();
	}

	/**
	 * experimentName must name an experiment in the store. With B assigned, choosing B clears the
	 * override so B applies, and choosing C overrides to C. Passing null stores ___none___, so no
	 * variant is active and accessors use the defaults. With nothing assigned, null just clears
	 * the override.
	 */
	public void selectVariant(String experimentName, String variantName) {
		if (this.meta.isDebug()) {
			Log.d("YCONFIG", "selectVariant:" + experimentName + ":"
					+ variantName);
		}
		synchronized (store) {
			Experiment e = this.store.getExperiments().get(
					experimentName);
			if (variantName != null) {
				if (variantName.equals(e.getAssigned())) {
					e.setOverridden(null);
				} else {
					e.setOverridden(variantName);
				}
				// A non-null choice also resets the state to INACTIVE, lifting a DISQUALIFIED
				// state so allows() accepts the key again.
				e.setState(ExperimentState.INACTIVE);
			} else if (variantName == null) {
				if (e.getAssigned() == null) {
					e.setOverridden(null);
				} else {
					e.setOverridden("___none___");
				}
			}
		}
	}

	@Override
	public void onForeground() {
		this.foregroundCount += 1;
		if (this.foregroundCount == 1) {
			if (this.meta.isDebug()) {
				Log.d("YCONFIG", "App enters foreground. Fetch again.");
			}
			fetch();
		}
	}

	@Override
	public void onBackground() {
		this.foregroundCount -= 1;
	}

	private void readEnvironment() {
		String val = AppBase.getStringValue("TRAFFIC_SPLITTER_ENV");
		// Missing or unrecognised values, such as qa, leave PRODUCTION. Matching ignores case, so
		// staging selects STAGING.
		this.environment = Environment.PRODUCTION;
		if (val == null) {
			this.environment = Environment.PRODUCTION;
		} else if (val.equalsIgnoreCase("PRODUCTION")) {
			this.environment = Environment.PRODUCTION;
		} else if (val.equalsIgnoreCase("STAGING")) {
			this.environment = Environment.STAGING;
		} else if (val.equalsIgnoreCase("DEV")) {
			this.environment = Environment.DEV;
		}
	}

	@Override
	public String toString() {
		// Joins the active variant names of all experiments that are not disqualified, separated
		// by commas.
		List<String> values = new ArrayList<String>();
		 for (Experiment experiment : getExperiments().values()) {
		     if (experiment.getState() != ExperimentState.DISQUALIFIED) {
		    	 values.add(experiment.getAssignedValue());
		     }
		 }
		return TextUtils.join(",", values);
	}
}
