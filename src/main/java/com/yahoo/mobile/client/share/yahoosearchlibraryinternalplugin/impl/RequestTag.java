/*
 * Cancel handle returned by VolleyNetworkService; url holds the queue tag string.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

class RequestTag {

    public String url;

}
