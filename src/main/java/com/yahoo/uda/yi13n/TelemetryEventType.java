package com.yahoo.uda.yi13n;

/**
 * The different types of telemetry events.
 *
 */
public enum TelemetryEventType {
    /**
     * Codes 1 to 5 are what getCode returns and fromCode maps back.
     */
    TelemetryEventTypeTimeable(1),
    TelemetryEventTypeNetworkComm(2),
    TelemetryEventTypeParse(3),
    TelemetryEventTypeViewRender(4),
    TelemetryEventTypeImageDownload(5);

    protected final int code;

    TelemetryEventType(int code) {
        this.code = code;
    }

    /**
     * @return The associated int code
     *
     */
    public int getCode() {
        return code;
    }

    /**
     * Finds the type for a given code; unknown codes map to TelemetryEventTypeImageDownload.
     *
     * @param code The integer code of the type
     *
     * @return The type
     */
    public static TelemetryEventType fromCode(int code) {
        // Code 5 and any unknown code, including 0 or negatives, both give
        // TelemetryEventTypeImageDownload, so an invalid code is never rejected.
        TelemetryEventType out;
        switch (code) {
        case 1:
            out = TelemetryEventTypeTimeable;
            break;
        case 2:
            out = TelemetryEventTypeNetworkComm;
            break;
        case 3:
            out = TelemetryEventTypeParse;
            break;
        case 4:
            out = TelemetryEventTypeViewRender;
            break;
        case 5:
        default:
            out = TelemetryEventTypeImageDownload;
            break;
        }

        return out;
    }
}
