/*
 * Picks a DomainObject's domain: its own if set, one shared default for ActivityHost instances,
 * otherwise a new Domain named by the object's toString().
 */
package com.yahoo.platform.mobile.crt;

import com.yahoo.platform.mobile.crt.host.ActivityHost;

public class DomainResolver {
	private static Domain defaultDomain = new Domain("com.yahoo.platform.mobile.crt.context");
	
    public static Domain domainOf(DomainObject domainObject) {
    	Domain result = domainObject.getDomain();
    	
    	if (result == null) {
    		if (domainObject instanceof ActivityHost) {
    			return defaultDomain;
    		} else {
    			result = new Domain(domainObject.toString());
    		}
    	}
    	
    	return result;
    }
}
