package com.yahoo.mobile.client.android.snoopy;

/**
 * Kinds of telemetry events, each with its numeric code.
 */
public enum TelemetryEventType {
    /**
     * Each constant carries a numeric code from 1 to 5, readable within the package through value.
     */
    YSNTelemetryEventTypeTimeable(1),
    YSNTelemetryEventTypeNetworkComm(2),
    YSNTelemetryEventTypeParse(3),
    YSNTelemetryEventTypeViewRender(4),
    YSNTelemetryEventTypeImageDownload(5);

    protected final int value;

    TelemetryEventType(int value) {
        this.value = value;
    }
}
