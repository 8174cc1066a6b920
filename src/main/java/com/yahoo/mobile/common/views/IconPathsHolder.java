package com.yahoo.mobile.common.views;

/**
 * Holds the shared SvgIconPaths instance.
 */
class IconPathsHolder {
	/**
	 * The JVM builds this instance once, on the first getInstance call.
	 */
	static final SvgIconPaths INSTANCE = new SvgIconPaths();
}
