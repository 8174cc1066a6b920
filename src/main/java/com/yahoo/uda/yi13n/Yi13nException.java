/*
 * Checked exception that carries only a message.
 */
package com.yahoo.uda.yi13n;

public class Yi13nException extends Exception {
	public Yi13nException(String msg) {
		super(msg);
	}
}
