/*
 * An empty marker interface; YHttpHandler.sharedHandler is declared with this type.
 */
package com.yahoo.ads.events;

public interface ResponseMarker  {
	
}
