package com.yahoo.android.yconfig;

import android.content.Context;

import com.yahoo.android.yconfig.internal.YConfigManagerImpl;

/**
 * YConfigManager manages user experiment settings and provides access to
 * ConfigAccessors. Note that a same instance of YConfigManager will be returned
 * within a single process.
 * 
 * @see YConfigManager#getInstance(Context)
 */
public abstract class YConfigManager {

	/**
	 * Every call in a process returns the same instance. Only the context given on the first call
	 * is used, and only its application context is kept.
	 */
	public static YConfigManager getInstance(final Context context) {
		return YConfigManagerImpl.getOrCreate(context);
	}

	/**
	 * Starts download the latest defined experiments from the server. When the
	 * fetch finishes, all SetupListeners added will be called to notify
	 * the event.
	 */
	public abstract void fetch();

	/**
	 * Add a listener to the manager
	 * 
	 * @param l
	 *            the listener to be added
	 * @see SetupListener
	 */
	public abstract void addListener(SetupListener l);

	/**
	 * Returns a {@link ConfigAccessor} to access properties under an attribute
	 * key. The package name of the app is used as the attribute key
	 * 
	 * @return the accessor for the default config file
	 */
	public abstract ConfigAccessor getDefaultConfig();

	/**
	 * Returns a {@link ConfigAccessor} to access properties under the provided
	 * attribute key
	 * 
	 * @param prefix
	 *            the prefix to the ConfigAccessor
	 * @return an accessor to the config file with the provided prefix
	 */
	public abstract ConfigAccessor getConfig(String prefix);

	/**
	 * Signal the manager that app enters foreground state. This method will
	 * trigger fetch when necessary.
	 */
	public abstract void onForeground();

	/**
	 * Signal the manager that app enters background state. This method will be
	 * used to manage foreground/background state of the app.
	 */
	public abstract void onBackground();
}
