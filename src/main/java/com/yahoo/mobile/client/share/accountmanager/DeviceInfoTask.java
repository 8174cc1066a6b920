/*
 * Builds device signals on a background thread and stores them in the client's deviceInfo, holding
 * the client's lock so getDeviceInfo waits for the build to finish.
 */
package com.yahoo.mobile.client.share.accountmanager;

class DeviceInfoTask implements Runnable {
    
    final AccountAuthClient client;
    
    final String globalSalt;
    
    DeviceInfoTask(AccountAuthClient client, String globalSalt) {
        this.client = client;
        this.globalSalt = globalSalt;
    }
    
    @Override
    public void run() {
        synchronized (client) {
            DeviceInfoBuilder builder = new DeviceInfoBuilder();
            client.deviceInfo = builder.buildDeviceInfo(client.context, globalSalt);
        }
    }
}
