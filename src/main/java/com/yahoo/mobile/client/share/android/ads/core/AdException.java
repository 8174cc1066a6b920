/*
 * Unchecked exception type that callers need not declare, with an optional detail message.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public class AdException extends RuntimeException {
	
	public AdException() {
		super();
	}
	
	public AdException(final String detailMessage) {
		super(detailMessage);
	}
}
