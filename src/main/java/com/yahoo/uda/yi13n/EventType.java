/*
 * Event kinds; toString renders each one as the short code written into an event's t field.
 */
package com.yahoo.uda.yi13n;

public enum EventType {
	PAGEVIEW,
	EVENT,
	CLICK,
	LINKVIEWS,
	DUMMY,
	EXCEPTION,
	ORIENTATION_CHANGE,
	TELEMETRY
    ;
	
	/**
	 * Returns the wire code, so code that needs the constant's name must call name() instead.
	 */
	public String toString()
	{
		String result = "";
		switch (this) {
			case PAGEVIEW: 
				result = "pv";
				break;
			case EVENT:
				result = "ev";
				break;
			case CLICK:
				result = "cl";
				break;
			case LINKVIEWS:
				result = "lv";
				break;
			case DUMMY:
				result = "dummy";
				break;
			case EXCEPTION:
				result = "exception";
				break;
			case ORIENTATION_CHANGE:
				result = "orient_change";
				break;
			case TELEMETRY:
				result = "telemetry";
				break;
			default:
				result = "";
				break;
		}
		return result;
	}
	
}
