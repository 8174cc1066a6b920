package com.yahoo.uda.yi13n;

/**
 * The underlying storage used for events.
 * The supported types are:
 *    * SQLITE - uses sqlite to persist events
 *
 */
public enum StorageType {
	/**
	 * SQLITE is the only storage type defined.
	 */
	SQLITE
}
