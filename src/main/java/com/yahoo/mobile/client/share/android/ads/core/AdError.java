/*
 * Immutable pair of an error code and message; toString renders code 3 with message "timeout" as
 * {AdError[code=3,msg=timeout]}.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public class AdError {
	private int code;
	private String message;

	public AdError(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public int getCode() {
		return this.code;
	}
	
	public String getMessage() {
		return this.message;
	}
	
	@Override
	public String toString() {
		return "{AdError[code=" + this.code + ",msg=" + this.message + "]}";
	}
}
