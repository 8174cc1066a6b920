/*
 * Pairs one recognized utterance with its integer confidence, so AsrResponse can sort the
 * candidates and then split them into parallel lists.
 */
package com.talvano.android.sdk.internal.model;

final class AsrCandidate {
	private String utterance;
	private int confidence;

	public AsrCandidate(AsrResponse ref, String utterance, int confidence) {
		this.utterance = utterance;
		this.confidence = confidence;
	}
	
	public final String getUtterance() {
		return utterance;
	}
	
	public final int getConfidence() {
		return confidence;
	}
}
