/*
 * Live flight statuses read from the detail JSON, plus DELAYED, which FlightRoute derives from
 * delay minutes.
 */
package com.yahoo.android.cards.cards.flight.model;

public enum FlightStatus {
    SCHEDULED("Scheduled"),
    ACTIVE("Active"),
    CANCELLED("Cancelled"),
    NOT_OPERATIONAL("Not Operational"),
    DIVERTED("Diverted"),
    REDIRECTED("Redirected"),
    LANDED("Landed"),
    DATA_SOURCE_NEEDED("Data source needed"),
    UNKNOWN("Unknown"),
    DELAYED("Delayed"),
    NONE("");

    private String label;

    FlightStatus(String label) {
        this.label = label;
    }

    /**
     * Does a case-insensitive scan over all values; an unmatched label gives UNKNOWN, an empty one
     * matches NONE, and null throws NullPointerException.
     */
    public static FlightStatus fromLabel(String label) {
        for(FlightStatus status : FlightStatus.values()) {
            if (label.equalsIgnoreCase(status.label)) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
