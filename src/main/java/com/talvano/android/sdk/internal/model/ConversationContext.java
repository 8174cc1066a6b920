/*
 * Carries the conversation cookie and cached context id between requests and across Android
 * parcels. Both are serialized as one JSON string of the form
 * {"Context":{"Cookie":...,"CachedContextId":...}} by toString. writeToParcel writes that string,
 * and readFromParcel parses it back through the Parcel constructor. BaseResponse fills the context
 * from the client object, and RequestModel reads the cached context id when building a request.
 */
package com.talvano.android.sdk.internal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.talvano.android.sdk.api.AudioSource;
import com.talvano.android.sdk.internal.util.JsonHelper;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConversationContext implements Parcelable, AudioSource {
	static {
		new ConversationContextCreator();
	}

	/**
	 * Android uses this creator to rebuild contexts from a parcel and to allocate typed arrays.
	 */
	public static final Parcelable.Creator<ConversationContext> CREATOR = new Parcelable.Creator<ConversationContext>() {
		@Override
		public ConversationContext createFromParcel(Parcel in) { return new ConversationContext(in); }

		@Override
		public ConversationContext[] newArray(int size) { return new ConversationContext[size]; }
	};

	private String cookie;
	private String cachedContextId;
	

	public ConversationContext() { reset(); }
	
	public ConversationContext(Parcel in) {
		reset();
		// readFromParcel returns a separate context, so its values are copied over field by field.
		ConversationContext src = (ConversationContext)readFromParcel(in);
		String cookie = src.cookie;
		final long expires = 0;
		final long now = (new Date()).getTime();
		// A cookie is dropped only when expires is positive and now has reached it; here expires
		// is 0, so the parcelled cookie is kept.
		if (expires > 0 && now >= expires) {
			Log.d("VB::SDK",	"### COOKIE EXPIRED: " + now + " expire: " + expires);
			cookie = null;
		} else {
			String notExpired = "### COOKIE NOT EXPIRED: " + now + " expire: " + expires;
		}
		this.cookie = cookie;
		this.cachedContextId = src.getCachedContextId();
	}
	
	public final void setCookie(String cookie) { this.cookie = cookie; }	
	// The request id is not stored
	public final void setRequestId(String requestId) { }
	public final void setCachedContextId(String userId) { cachedContextId = userId; }
	
	/**
	 * Returns an empty string instead of null, so callers can pass it on without a check.
	 */
	public final String getCachedContextId() { return cachedContextId != null ? cachedContextId : ""; }
	
	/**
	 * Resets the conversation context
	 */
	public final void reset() {
		this.cookie = null;
		this.cachedContextId = null;
	}
	
	/**
	 * Build serialized string representing the conversation context
	 */
	@Override
	public final String toString() {
		JSONObject context = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			// Null fields are left out, so an empty context serializes as {"Context":{}}.
			if (cookie != null)
				json.put("Cookie", this.cookie);
			if (cachedContextId != null)
				json.put("CachedContextId", this.cachedContextId);
			context.put("Context", json);
		}
		catch (JSONException ex) {
			Log.e("VB::SDK", "Error exporting data", ex);  
		}
		return context.toString();
	}
	
	/**
	 * Loads serialized string into conversation context
	 */
	private static AudioSource readFromParcel(Parcel source) {
		ConversationContext context = new ConversationContext();
		String string = source.readString();
		// A null string yields an empty context; malformed JSON is logged and keeps whatever
		// fields were read before the failure.
		if (string != null) { // deserialize
			try {
				JSONObject object = new JSONObject(string);
				JSONObject json = object.getJSONObject("Context");
				context.cookie = JsonHelper.optString(json, "Cookie");
				context.cachedContextId = JsonHelper.optString(json, "CachedContextId");
			}
			catch (JSONException ex) {
				Log.e("VB::SDK", "Invalid Parcel Object", ex);
			}
		}
		return context;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(toString());
	}
	
	@Override
	public final int describeContents() { return 0; }
}
