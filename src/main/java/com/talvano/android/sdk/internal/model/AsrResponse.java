/*
 * Builds a speech-recognition result from the asrResult array. Non-empty utterances are collected
 * as candidates, sorted by descending confidence and split into two parallel lists. Index i of
 * getWords and getScores therefore describes the same candidate, and index 0 is the best one.
 */
package com.talvano.android.sdk.internal.model;

import com.talvano.android.sdk.api.AsrResult;
import com.talvano.android.sdk.api.ModelType;
import com.talvano.android.sdk.internal.util.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AsrResponse extends BaseResponse implements AsrResult {
	private ArrayList<String> utterances;
	private ArrayList<Integer> confidences;
	
	
	public AsrResponse(JSONObject json) throws JSONException {
		super(json);
		utterances = new ArrayList<String>();
		confidences = new ArrayList<Integer>();
		// An empty array makes the next step ask for index -1, which throws JSONException.
		JSONArray jsonAsrResults = json.getJSONArray("asrResult");
		// The last asrResult entry is used as the response data.
		setData(jsonAsrResults.getJSONObject(jsonAsrResults.length() - 1)); 
		ArrayList<AsrCandidate> candidates = new ArrayList<AsrCandidate>();
		for (int i = 0; i < jsonAsrResults.length(); i++) {
			JSONObject jsonAsrResult = jsonAsrResults.getJSONObject(i);
			String utterance = JsonHelper.optString(jsonAsrResult, "utterance");
			int confidence = JsonHelper.optInt(jsonAsrResult, "confidence");
			if (!JsonHelper.isEmpty(utterance))
				candidates.add(new AsrCandidate(this, utterance, confidence));
		}
		// Example: entries ("a", 40), ("b", 90) and ("", 99) yield words [b, a] and scores [90,
		// 40], because the empty one was never added. The sort is stable, so equal confidences
		// keep their array order.
		Collections.sort(candidates, new CandidateComparator(this));
		for (AsrCandidate candidate : candidates) {
			utterances.add(candidate.getUtterance());
			confidences.add(Integer.valueOf(candidate.getConfidence()));
		}
	}
	
	@Override
	public final String toString() {
		if (!this.utterances.isEmpty()) {
			StringBuilder sb = new StringBuilder("{").append("\"").append("utterance").append("\":").append("\"");
			sb.append(this.utterances.get(0)).append("\"}");
			return sb.toString();
		}
		else
			return "";
	}
    @Override
    public final ModelType getType() { return ModelType.ASR; }
	/**
	 * Returns the internal list itself, so changes a caller makes show up in this response.
	 */
	@Override
	public final ArrayList<String> getWords() { return utterances; }
	@Override
	public final ArrayList<Integer> getScores() { return confidences; }
	@Override
	public final String getText() { return utterances != null && !utterances.isEmpty() ?	utterances.get(0) : ""; }
	
}
