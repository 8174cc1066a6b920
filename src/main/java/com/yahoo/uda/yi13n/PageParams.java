/*
 * Page parameter store that renders itself as a JSON string and rebuilds itself from one. fromJson
 * loads each top-level key raw and rethrows the JSONException from a malformed string as
 * unchecked.
 */
package com.yahoo.uda.yi13n;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PageParams extends ParamStore {
	
	public String toJsonString() {
		return new JSONObject(getParams()).toString();
	}
	
	public static PageParams fromJson(String str){
		PageParams params = new PageParams();
		JSONObject json;
		try {
			json = new JSONObject(str);
			for(Iterator it = json.keys(); it.hasNext();){
				String key = (String)it.next();
				params.putRaw(key, json.get(key));
			}
		} catch (JSONException e) {
			throw PageParams.<RuntimeException>sneakyThrow(e);
		}
		return params;
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The generic cast is erased at runtime, so the checked exception escapes undeclared and
		// callers receive the original JSONException.
		throw (T) thrown;
	}
}
