package com.yahoo.uda.yi13n;

/**
 * Called on the thread of the caller or on the executor thread, depending on the path.
 */
public interface AdIdListener {
	// receives a non-null ad id value, empty string is also possible
	void onAdId(String adId);
}
