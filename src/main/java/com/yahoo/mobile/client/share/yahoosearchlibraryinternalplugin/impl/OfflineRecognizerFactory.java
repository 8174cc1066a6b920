/*
 * Creates the NuanceRecognizer voice tab, returning null instead of throwing when its constructor
 * fails with a RuntimeException.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.content.Context;

import com.yahoo.mobile.client.share.search.api.Tab;
import com.yahoo.mobile.client.share.search.api.TabsController;
import com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition.NuanceRecognizer;

final class OfflineRecognizerFactory implements RecognizerFactory {

    @Override
    public Tab createRecognizer(Context context, String configId, TabsController controller) {
        Tab tab = null;
        try {
            tab = new NuanceRecognizer(context, configId, controller);
        } catch(RuntimeException runtimeException) {
            // do nothing -- return null
        }
        // Callers such as SearchServiceFactory.createTab pass this null on, so they must handle a
        // missing voice tab.
        return tab;
    }

}
