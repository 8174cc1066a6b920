package com.yahoo.uda.yi13n;

/**
 * The environment the app runs in:
 *
 * * DEBUG
 *
 * * MANUAL
 *
 * * PROD
 *
 * * STAGING
 *
 */
public enum TargetEnvironment {
	DEBUG,
	PROD,
	STAGING,
	MANUAL;

	/**
	 * Returns the lower case name of the environment.
	 *
	 */
	public String toString(){

		// Each constant needs a case here; a constant without one prints as an empty string.
		String out = "";
		switch(this){
		case DEBUG : out = "debug"; break;
		case MANUAL : out = "manual"; break;
		case PROD: out = "prod"; break;
		case STAGING : out = "staging"; break;
		}
		return out;
	}
}
