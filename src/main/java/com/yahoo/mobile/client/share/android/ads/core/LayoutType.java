/*
 * The three layout kinds that AdLayout's createStream, createCarousel and createPencil factories
 * assign.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public enum LayoutType {
	STREAM,
	CAROUSEL,
	PENCIL;
}
