/*
 * Represents a failed result: the base constructor parses the code, message and client fields, and
 * the ERROR type makes isFinal return true.
 */
package com.talvano.android.sdk.internal.model;

import com.talvano.android.sdk.api.ErrorResult;
import com.talvano.android.sdk.api.ModelType;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorResponse extends BaseResponse implements ErrorResult {
	
	public ErrorResponse(JSONObject json) throws JSONException { super(json); }
	@Override
	public final ModelType getType() { return ModelType.ERROR; }
}
