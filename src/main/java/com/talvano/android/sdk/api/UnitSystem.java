package com.talvano.android.sdk.api;

/**
 * This enumeration represents the types of Unit Systems.<br>
 * 
 */
public enum UnitSystem {
	
	/**
	 * Unknown unit system
	 */
	UNKNOWN,
	
	/**
	 * Imperial System
	 */
	IMPERIAL,
	
	/**
	 * Metric System
	 */
	METRIC
	
}
