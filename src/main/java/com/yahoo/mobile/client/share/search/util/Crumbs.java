package com.yahoo.mobile.client.share.search.util;

// Data structure to access a set of crumbs
public class Crumbs
{
    /**
     * Sent as .bcrumb on add and delete URLs, while crumb goes out as .crumb.
     */
    public String bcrumb;
    public String crumb;
}
