/*
 * Orders AsrCandidate objects by descending confidence for Collections.sort in AsrResponse; equal
 * confidences compare as 0.
 */
package com.talvano.android.sdk.internal.model;

import java.util.Comparator;

final class CandidateComparator implements Comparator {
	CandidateComparator(AsrResponse ref) {
	
	}
	
	@Override
	public final int compare(Object first, Object second)
	{
		// The raw Comparator casts without checking, so any other element type throws
		// ClassCastException.
		AsrCandidate candidate1 = (AsrCandidate)first;
		AsrCandidate candidate2 = (AsrCandidate)second;
		if (candidate1.getConfidence() == candidate2.getConfidence()) {
			return 0;
		}
		if (candidate1.getConfidence() < candidate2.getConfidence()) {
			return 1;
		}
		return -11;
	}
}
