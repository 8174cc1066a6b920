/*
 * Holds one shared instance of each recognizer factory. Reading any of these fields first
 * initializes the superclass SearchServiceFactory, which runs its environment registration.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

public class RecognizerFactories extends SearchServiceFactory {

    public static final RecognizerFactory onlineFactory = new OnlineRecognizerFactory();
    public static final RecognizerFactory offlineFactory = new OfflineRecognizerFactory();
    public static final RecognizerFactory hybridFactory = new HybridRecognizerFactory();

}
