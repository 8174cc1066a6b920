package com.talvano.android.sdk.api;

/**
 * This enumeration represents the types of results that can be returned from the cloud.<br>
 * 
 */
public enum ResultType {
	
	STANDARD, INTERMEDIATE, ALTERNATE, AUDIO_ONLY;
	
}
