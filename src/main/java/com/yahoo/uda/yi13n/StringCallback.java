/*
 * Receives one string value, such as an ad id or the hashed id.
 */
package com.yahoo.uda.yi13n;

public interface StringCallback {
	public void onValue(String value);
}
