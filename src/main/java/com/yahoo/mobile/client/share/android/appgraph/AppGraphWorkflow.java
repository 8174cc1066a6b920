package com.yahoo.mobile.client.share.android.appgraph;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.yahoo.mobile.client.share.android.graph.ApiResult;
import com.yahoo.mobile.client.share.android.graph.GraphContext;
import com.yahoo.mobile.client.share.android.graph.RefreshConfig;
import com.yahoo.mobile.client.share.android.graph.ResponseListener;
import com.yahoo.mobile.client.share.android.network.AppListFetcher;
import com.yahoo.mobile.client.share.android.network.AppProfiler;
import com.yahoo.mobile.client.share.android.network.BlockingJsonTask;
import com.yahoo.mobile.client.share.android.network.Fetchable;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the list fetch, profiling and result post as a state machine. Each step uses its task's
 * execute result directly and sets the next state, so a whole run proceeds on the thread that
 * called start.
 */
public class AppGraphWorkflow {

	private int state = State.IDLE;

	private boolean terminated = false;

	private Fetchable currentTask = null;
	private ApiResult lastResult = null;

	private RefreshConfig config = null;

	private final ResponseListener<AppGraphWorkflow, Integer, Long> listener;
	private final URL appsListUrl;
	private final URL resultPostUrl;
	private GraphContext session;

	public AppGraphWorkflow(
			URL appsListUrl,
			URL resultPostUrl,
			GraphContext session,
			RefreshConfig config,
			ResponseListener<AppGraphWorkflow, Integer, Long> listener) {
		if (appsListUrl == null || resultPostUrl == null) {
			throw new IllegalArgumentException(
					"Missing appsListURL or resultPostURL");
		}
		this.session = session;
		this.config = config;
		this.appsListUrl = appsListUrl;
		this.resultPostUrl = resultPostUrl;
		this.listener = listener;
	}

	/**
	 * Only an idle workflow runs. Later calls do nothing because the state never returns to IDLE,
	 * yet they still return true.
	 */
	public synchronized boolean start() {
		if (state == State.IDLE) {
			advance();
		}
		return true;
	}

	/**
	 * Every state change immediately runs the next step, so transitions nest on the call stack.
	 */
	private synchronized void setState(int state) {
		this.state = state;
		advance();
	}

	private void advance() {

		session.getLogger().logDebug("agraph-pw", "[nextStep] state: " + state);
		session.getLogger().logDebug("agraph-pw", "[nextStep] terminated: "
				+ terminated);

		if (terminated) {
			return;
		}

		switch (state) {
		case State.ERROR:
			session.getLogger().logDebug("agraph-pw", "[nextStep] ERROR!");
			broadcastStatus(Status.ERROR);
			// The listener gets -1 on error and 0 on completion. The long argument is always 0.
			listener.onComplete(this, -1, 0L);
			break;
		case State.IDLE:
			session.getLogger().logDebug("agraph-pw",
					"[nextStep] IDLE, going to fetch apps");
			broadcastStatus(Status.BUSY);
			fetchAppsList();
			break;
		// In-flight states do nothing. Setting them only records progress.
		case State.FETCHING:
		case State.PROFILING:
		case State.POSTING:
			session.getLogger().logDebug("agraph-pw",
					"[nextStep] into a runnign state, NO-OP: " + state);
			break;
		case State.EXTRACTED:
			session.getLogger().logDebug("agraph-pw",
					"[nextStep] fetch done, going to profile");
			fetchProfiles();
			break;

		case State.PROFILED:
			session.getLogger().logDebug("agraph-pw",
					"[nextStep] profile done, going to post");
			postResult();
			break;
		// COMPLETED shares NOOP's ending: an idle broadcast and a 0 result to the listener.
		case State.COMPLETED:
			session.getLogger().logDebug("agraph-pw", "[nextStep] post result done");
			// falls through
		case State.NOOP:
			session.getLogger().logDebug("agraph-pw", "[nextStep] post complete");
			broadcastStatus(Status.IDLE);
			listener.onComplete(this, 0, 0L);
		}
	}

	private synchronized void fetchAppsList() {

		// FETCHING is set before the task runs, so the nested advance is a no-op.
		setState(State.FETCHING);

		session.getLogger().logDebug("agraph-pw",
				"[doFetchAppsList] about to get task");
		final AppListFetcher job = createAppListTask(session, appsListUrl);
		session.getLogger().logDebug("agraph-pw", "[doFetchAppsList] got the task: " + job);
		currentTask = job;

		// Taken before execute, so it records when the request started. It becomes the last update
		// time.
		long responseTime = System.currentTimeMillis();

		session.getLogger().logDebug("agraph-pw",
				"[doFetchAppsList] about to execute task");
		lastResult = job.execute();
		session.getLogger().logDebug("agraph-pw",
				"[doFetchAppsList] executed task");
		session.getLogger().logDebug("agraph-pw",
				"[doFetchAppsList] lastResult = " + lastResult);

		// Failures keep the old schedule but mark the last update unsuccessful. No further state
		// is set, so the listener is not called.
		if (lastResult == null) {
			disableRefresh();
			return;
		}

		currentTask = null;
		int status = lastResult.getStatus();
		session.getLogger().logDebug("agraph-pw",
				"[doFetchAppsList] lastResult.status = " + status);

		switch (status) {
		case 200:
		// A 403 is handled like a 200, and its body is still parsed for a list.
		case 403:

			// Extract app list
			final JSONObject rfs = (JSONObject) lastResult.getData();

			if (rfs != null) {
				session.getLogger().logDebug("agraph-pw",
						"[doFetch] rfs: " + rfs);
				parseAppsList(rfs, responseTime);
			} else {
				disableRefresh();
			}
			break;

		default:
			// Any other status is reported with code 200001 and the HTTP status as JSON text.
			session.getMetrics().reportError(
					200001, "{ \"http\":" + status + " }");
			disableRefresh();
		}
	}

	private void parseAppsList(JSONObject apps, long responseTime) {

		boolean canProcess = false;
		// Defaults to now. A server next_update in seconds is converted to milliseconds and can
		// only move the time later. For example, 1000 becomes 1000000.
		long expireTime = System.currentTimeMillis();
		try {
			if (apps.has("process")) {
                boolean process = apps.getBoolean("process");
                if (process) {
					if (apps.has("data")) {
						canProcess = true;
						if (apps.has("next_update")) {
							long next_update = apps.getLong("next_update") * 1000;
							expireTime = Math.max(expireTime, next_update);
						}
					}
				}
			}

		} catch (JSONException e) {
			// malformed fields leave the defaults in place
		}

		// Even a list that will not be processed records a successful update.
		config = new RefreshConfig(
				expireTime, responseTime, true);

		// Processing needs process=true and a "data" field. Otherwise the run ends as NOOP.
		if (!canProcess) {
			setState(State.NOOP);
		} else {
			setState(State.EXTRACTED);
		}
	}

	private void disableRefresh() {
		// Needs a non-null config, since its times are copied into the new one.
		RefreshConfig oldConfig = config;
		config = new RefreshConfig(
				oldConfig.getNextUpdateTime(), oldConfig.getLastUpdateTime(),
				false);
	}

	private synchronized void fetchProfiles() {
		setState(State.PROFILING);
		ApiResult result = lastResult;

		if (result.getStatus() == 2) {
			setState(State.NOOP);
			return;
		}
		JSONObject applistResult = (JSONObject) result.getData();
		JSONObject data;
		try {
			// A missing "data" gives null here. The next call then throws NullPointerException,
			// which is caught below and disables refresh.
			data = applistResult.optJSONObject("data");

			JSONArray apps = data.getJSONArray("apps");

			AppProfiler job = createProfileTask(data.getString("list_guid"), apps);
			currentTask = job;
			lastResult = job.execute();

			// A null result or a -1 status from the profiler disables refresh, and no further
			// state is set.
			if (lastResult == null || lastResult.getStatus() == -1) {
				disableRefresh();
			} else {
				setState(State.PROFILED);
			}
		} catch (JSONException | RuntimeException e) {
			disableRefresh();
		}
	}

	private synchronized void postResult() {
		setState(State.POSTING);
		ApiResult result = lastResult;

		if (result.getStatus() == 2) {
			setState(State.NOOP);
			return;
		}

		JSONObject data = (JSONObject) result.getData();

		final BlockingJsonTask job = createPostTask(session, data, resultPostUrl);
		currentTask = job;
		lastResult = job.execute();

		// Taken after the post returns, unlike the list fetch, which stamps the start of its
		// request.
		long responseTime = System.currentTimeMillis();
		Object clientResponse = lastResult.getData();
		int status = lastResult.getStatus();

		if (lastResult == null || status == -1 || clientResponse == null) {
			disableRefresh();
			return;
		}

		JSONObject client = (JSONObject) clientResponse;
		try {
			long next_update;
			if (client.has("next_update")) {
				// Seconds become milliseconds. Without next_update, the next refresh is due at
				// once.
				next_update = client.getLong("next_update") * 1000;
			} else {
				next_update = System.currentTimeMillis();
			}

			config = new RefreshConfig(
					next_update, responseTime,
					true);
		} catch (JSONException e) {
			// keep the previous config
		}

		// Reached even when next_update fails to parse, with the previous config kept.
		setState(State.COMPLETED);
	}

	protected AppListFetcher createAppListTask(GraphContext config, URL appsListUrl) {

		session.getLogger().logDebug("agraph-pw",
				"[getAppListRetrievalTask] enter, config: " + this.config);

		boolean forceUpdate = false;
		// Dereferences the config supplied at construction. Forces an update when the session is
		// secure or the last update was unsuccessful.
		if (session.isSecure() || !this.config.wasLastUpdateSuccessful()) {
			forceUpdate = true;
		}
		session.getLogger().logDebug("agraph-pw",
				"[getAppListRetrievalTask] force Update: " + forceUpdate);
		return new AppListFetcher(config, appsListUrl, forceUpdate);
	}

	protected AppProfiler createProfileTask(String query, JSONArray apps) {
		return new AppProfiler(session, query, apps);
	}

	protected BlockingJsonTask createPostTask(
			GraphContext session, JSONObject data, URL resultPostUrl) {
		return new BlockingJsonTask(session, data, resultPostUrl);
	}

	public RefreshConfig getConfig() {
		return this.config;
	}

	/**
	 * Sent through LocalBroadcastManager, so only this app receives it, and only while
	 * isForceUpdate is true.
	 */
	private void broadcastStatus(int status) {
		if (session.isForceUpdate()) {
			Intent intent = new Intent("com.yahoo.mobile.client.share.android.appgraph.action.LIFECYCLE");
			intent.putExtra("status", status);
			LocalBroadcastManager.getInstance(
					session.getContext()).sendBroadcast(
					intent);
		}
	}

	private interface State {

		public int ERROR = -1;

		public int IDLE = 0;
		public int FETCHING = 1;
		public int PROFILING = 2;
		public int POSTING = 3;
		public int EXTRACTED = 4;
		public int PROFILED = 5;
		public int COMPLETED = 6;
		public int NOOP = 7;
	}

	/** Values sent in the lifecycle broadcast. */
	private interface Status {

		public int BUSY = 1;
		public int IDLE = 2;
		public int ERROR = 3;
	}
}
