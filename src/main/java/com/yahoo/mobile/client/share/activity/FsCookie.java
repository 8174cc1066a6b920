/*
 * Handles the FS cookie. parseCookie splits a cookie string into its value and attributes, adding
 * default attributes when none follow. extractFsToken pulls only the FS value out of a
 * semicolon-separated cookie header. toCookieString joins value and attributes back together.
 */
package com.yahoo.mobile.client.share.activity;

/**
 * Value and attributes of the FS cookie.
 */
public class FsCookie {
	
	protected String value;
	protected String attributes;
	private FsCookie() {
		
	}
	
	public static FsCookie parseCookie(String cookie) {
		FsCookie fsCookie = null;
		// The FS= prefix is checked before trimming, so input with leading spaces returns null.
		if(null!=cookie&&cookie.startsWith("FS=")) {
			cookie = cookie.trim();
			fsCookie = new FsCookie();
			String [] tokens = cookie.split(";");
			if(tokens!=null) {
				fsCookie.value = tokens[0].substring("FS=".length(),tokens[0].length());
				if(tokens.length==1) {
					fsCookie.attributes = null;
				}
				else {
					// Attributes are everything after the first semicolon: "FS=abc; path=/" gives
					// value abc and attributes " path=/". "FS=abc;" splits into one token, so it
					// gets the default attributes.
					fsCookie.attributes = cookie.substring(tokens[0].length()+1, cookie.length());
				}
				if(null==fsCookie.attributes) {
					fsCookie.attributes = "; path=/; domain=.login.yahoo.com; secure; HttpOnly";
				}
				
			}
		}
		return fsCookie;
	}
	
	public static String extractFsToken(String cookie) {
		String fsToken = null;
		if(null!= cookie) {
			
        	String [] commaSeperated = cookie.split("[;]");
        	for(String tmp:commaSeperated) {
        		tmp = tmp.trim();
        		if(tmp.startsWith("FS=")) {
        			fsToken = tmp.substring("FS=".length());
        			break;
        		}
        	}
		}
		return fsToken;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toCookieString() {
		return "FS=" + this.value + "; " + this.attributes;
	}


	
}
