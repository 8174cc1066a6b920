/*
 * Holds an HTTP status code and a response body; the body is stored trimmed and stays null when
 * the given text is blank.
 */
package com.yahoo.ads.events;

public class HttpResult {
	
	public int statusCode;
	public String body;
	
	public HttpResult() {
	}
	
	public HttpResult(String body) {
		if (body != null && body.trim().length() > 0) {
			this.body = body.trim();		
		}
	}
	
	public HttpResult(String body, int statusCode) {
		this(body);
		this.statusCode = statusCode;
	}
	
	@Override
	public String toString() {
		return "Status Code: " + statusCode +
				", Response: " + body;
	}

}
