package com.yahoo.uda.yi13n;

/**
 * The level of logging.
 *
 */
public enum LogLevel {
	/**
	 * Declaration order fixes ordinal(); reordering changes any comparison by ordinal.
	 */
	INTERNAL,
	ERROR,
	WARN,
	INFO,
	DEBUG,
	TRACE
}
