/*
 * Holds the single eagerly created TelemetryManager returned by getInstance.
 */
package com.yahoo.mobile.client.share.telemetry;

class TelemetrySingleton {

	public static final TelemetryManager instance = new TelemetryManager();

}
