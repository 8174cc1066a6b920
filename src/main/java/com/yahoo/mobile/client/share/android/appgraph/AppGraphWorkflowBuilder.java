package com.yahoo.mobile.client.share.android.appgraph;

import com.yahoo.mobile.client.share.android.graph.GraphContext;
import com.yahoo.mobile.client.share.android.graph.RefreshConfig;
import com.yahoo.mobile.client.share.android.graph.ResponseListener;

import java.net.URL;

/**
 * Fluent builder that checks nothing itself. build throws IllegalArgumentException when either URL
 * is unset.
 */
public class AppGraphWorkflowBuilder {

	private URL appsListUrl;
	private URL resultPostUrl;
	private GraphContext session;
	private ResponseListener<AppGraphWorkflow, Integer, Long> listener;
	/**
	 * The config is not checked here, but the workflow dereferences it when creating the list task
	 * and when a step fails.
	 */
	private RefreshConfig config;

	/**
	 * Each call creates a new workflow from the current fields, so one builder can produce
	 * several.
	 */
	public AppGraphWorkflow build() {
		return new AppGraphWorkflow(appsListUrl, resultPostUrl, session,
				config, listener);
	}

	public AppGraphWorkflowBuilder setAppsListUrl(URL appsListUrl) {
		this.appsListUrl = appsListUrl;
		return this;
	}

	public AppGraphWorkflowBuilder setResultPostUrl(URL resultPostUrl) {
		this.resultPostUrl = resultPostUrl;
		return this;
	}

	public AppGraphWorkflowBuilder setListener(
			ResponseListener<AppGraphWorkflow, Integer, Long> listener) {
		this.listener = listener;
		return this;
	}

	public AppGraphWorkflowBuilder setSession(GraphContext session) {
		this.session = session;
		return this;
	}

	public AppGraphWorkflowBuilder setConfig(RefreshConfig config) {
		this.config = config;
		return this;
	}

}
