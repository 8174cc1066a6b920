package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.ConfigAccessor;

/**
 * Consulted by ConfigAccessor before every experiment lookup. Returning false makes the accessor
 * use the defaults variant, then the caller's default. Implementations may record the access as a
 * side effect.
 */
public interface ExperimentGate {

	/**
	 * Allow/disallow usage of experiment property.
	 * <p/>
	 * Depending on implementation, this method is expected to determine whether
	 * a property defined for the specified Accessor (which may or may not have
	 * an assigned experiment) or using the specified key (which may or may not
	 * contain an assigned value) contains an assigned value for an active
	 * experiment. If not allowed, the default value should be returned.
	 * 
	 * @param key
	 *            PropertyKey to lookup
	 * @return true if allowed, false if not allowed
	 */
	public boolean allows(ConfigAccessor ca, PropertyKey key);
}
