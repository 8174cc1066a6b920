/*
 * Holds one tracked event: its type, name, timestamp, parameter map, extra maps and whether the
 * user triggered it.
 */
package com.yahoo.mobile.client.android.snoopy;

import java.util.List;
import java.util.Map;

public class Event  {
    public final EventType type;
    public final String name;
    public final long timestamp;
    public Map<String, Object> params;
    public final boolean userGenerated;
	public final List<Map<String, String>> extras;

	public Event(EventType type, String name, long timestamp, Map<String, Object> params, List<Map<String, String>> extras, boolean userGenerated) {
		this.type = type;
		this.name = name;
		this.timestamp = timestamp;
		this.params = params;
		this.userGenerated = userGenerated;
		this.extras = extras;
	}
	
	@Override
	public String toString() {
		// Example: name login, params {a=1} and userGenerated true give "login {a=1}usergenf=1";
		// null params give "login usergenf=1".
		String txt = name+" ";
		if (params != null) {
            txt += params.toString();
		}
        return txt + "usergenf=" + (this.userGenerated ? 1 : 0);
	}
}
