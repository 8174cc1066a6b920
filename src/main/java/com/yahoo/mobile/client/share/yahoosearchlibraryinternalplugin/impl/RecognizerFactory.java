/*
 * Produces a voice Tab from a context, a config id and a controller; the shown implementations
 * return null when construction fails.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.content.Context;

import com.yahoo.mobile.client.share.search.api.Tab;
import com.yahoo.mobile.client.share.search.api.TabsController;

public interface RecognizerFactory {

    Tab createRecognizer(Context context, String configId, TabsController controller);

}
