/*
 * Holds one utterance and confidence that RequestModel writes into its sendText array.
 */
package com.talvano.android.sdk.internal.model;

final class SendTextEntry {	
	private String utterance;
	private int confidence;
	
	public final String getUtterance() { return utterance; }
	public final int getConfidence() { return confidence; }
}
