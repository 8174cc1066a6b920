/*
 * Parameter store for a link view, which needs both sec and slk keys. The map constructor checks
 * this with isValid and, if either key is missing, prints an error and leaves the store empty.
 * fromJson copies keys without that check.
 */
package com.yahoo.uda.yi13n;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkViewParams extends ParamStore {
	public LinkViewParams(){
		super();
	}
	
	public LinkViewParams(Map<String, String> params) {
		super();
		if(!isValid(params)){
			System.err.println("YI13N ERROR: Invalid linkview.  Linkviews must contain \"sec\" and \"slk\" keys.");
			return;
		}
		for(Map.Entry<String, String> param : params.entrySet()){
			this.addParam(param.getKey(), param.getValue());
		}
	}
	
	public static boolean isValid(Map<String, String> params){
		if(params.get("slk") == null || params.get("sec") == null){
			return false;
		}else{
			return true;
		}
	}
	
	public static LinkViewParams fromJson(JSONObject json){
		Iterator keys = json.keys();
		LinkViewParams info = new LinkViewParams();
		while(keys.hasNext()){
			String key = (String)keys.next();
			try {
				// Goes through putParam, so the outcm check in addParam is skipped, and a key that
				// fails Utils.isValidKey is dropped.
				info.putParam(key, json.get(key));
			} catch (JSONException e) {
			}	
		}
		return info;
	}

}
