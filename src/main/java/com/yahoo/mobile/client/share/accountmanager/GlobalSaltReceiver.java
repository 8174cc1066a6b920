/*
 * Handles the final result of the global-salt ordered broadcast that
 * AccountAuthClient.requestGlobalSalt sends. Only a receiver created without a salt acts on it. If
 * no other app put a global_salt into the result extras, this app makes its own salt by hashing
 * and encoding a random integer, starts signal collection with it, and broadcasts it. Otherwise
 * the received salt is only saved under v2_salt, which initialize reads on a later run. A receiver
 * created with a salt does nothing when its broadcast finishes.
 */
package com.yahoo.mobile.client.share.accountmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.yahoo.mobile.client.share.util.Utils;

import java.security.SecureRandom;

/**
 * Receives the result of the global salt broadcast.
 */
class GlobalSaltReceiver extends BroadcastReceiver {
    
    final AccountAuthClient client;
    
    final String globalSalt;
    
    GlobalSaltReceiver(AccountAuthClient loginApi, String globalSalt) {
        this.client = loginApi;
        this.globalSalt = globalSalt;
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        
        if (Utils.isEmptyString(globalSalt)) {
            
            // getResultExtras(true) gives an empty bundle rather than null when no receiver set
            // extras.
            String mobid = this.getResultExtras(true).getString("global_salt");
            
            if (Utils.isEmptyString(mobid)) {
                // ******************************************************
                // This app is the SOURCE of the salt
                // ******************************************************
                final SecureRandom eRand = new SecureRandom();
                byte[] rand32 = DeviceInfoBuilder.hashSha256(Integer.toString(eRand
                        .nextInt()));
                final String encodedSalt = DeviceInfoBuilder.encodeBytes(rand32);
                client.fetchDeviceInfo(encodedSalt);
                // The new salt goes out as the global_salt extra of the same broadcast; the
                // receiver for that second broadcast holds the salt, so it ignores its own result.
                client.requestGlobalSalt(encodedSalt);

            }
            else {
                // ******************************************************
                // Another app is the SOURCE of the salt
                // ******************************************************
                final SharedPreferences sharedPref = client.context
                        .getSharedPreferences(Utils.getAppPackageName(),
                                Context.MODE_PRIVATE);
                final SharedPreferences.Editor edit = sharedPref.edit();
                edit.putString("v2_salt", mobid);
                // commit writes synchronously, so the salt is on disk before onReceive returns.
                edit.commit();
                
            }
        }
    }
    
}
