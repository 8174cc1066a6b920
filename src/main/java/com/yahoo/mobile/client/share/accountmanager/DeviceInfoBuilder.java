/*
 * Collects device signals for login requests. The Wi-Fi MAC, the manufacturer, model and OS
 * release, and the Android ID, serial and IMEI are each joined with the salt, SHA-256 hashed and
 * then encoded. A 13-byte screen record is encoded without hashing. buildDeviceInfo stores the
 * context that the private getters read, so it must run before them. GlobalSaltReceiver also uses
 * the static hash and encode helpers to make a new salt, and hashing or encoding failures are
 * logged and yield null or an empty string.
 */
package com.yahoo.mobile.client.share.accountmanager;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.yahoo.mobile.client.share.account.response.JsonHelper;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.Base64Encoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

class DeviceInfoBuilder {
    
    /**
     * Set by buildDeviceInfo and read by every private getter; an instance is not meant to be
     * shared across threads.
     */
    private Context context;
    
    /**
     * Generates an encoded String using
     * {@link Base64Encoder#encode(byte[], int)}, returning empty string on
     * failure.
     */
    static String encodeBytes(byte[] bytes) {
        // The empty string stays the result when the encoder throws.
        String result = "";
        try {
            result = Base64Encoder.encode(bytes, 64);
        }
        catch (RuntimeException e) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountNetworkAPI",
                        "Problems with generating y64-encoded string.");
            }
        }
        return result;
    }
    
    /**
     * Returns the 32-byte SHA-256 digest of rawData's UTF-8 bytes, or null when the algorithm or
     * the charset is unavailable.
     */
    static byte[] hashSha256(String rawData) {
        try {
            final MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(rawData.getBytes("UTF-8"));
            return sha256.digest();
        }
        catch (NoSuchAlgorithmException e) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountNetworkAPI",
                        "Problems with MessageDigest.getInstance");
            }
        }
        catch (UnsupportedEncodingException e) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountNetworkAPI",
                        "Problems with rawData.getBytes");
            }
        }
        return null;
    }
    
    /**
     * Builds a {@link JSONObject} containing client data during login.
     * 
     * @return The {@link JSONObject} containing the data.
     */
    public JSONObject buildDeviceInfo(final Context context, String globalSalt) {
        this.context = context;

        // The salt is appended to each signal before hashing, so the same device yields different
        // values under different salts.
        final String macHashedBase64 = encodeBytes(hashSha256(getWifiMac()
                + globalSalt));
        
        final String buildModelInfoHashBase64 = encodeBytes(hashSha256(getBuildModelInfo()
                + globalSalt));
        
        final String uniqueIdSourceHashBase64 = encodeBytes(hashSha256(getUniqueIdSource()
                + globalSalt));
        
        // Screen bytes are encoded as they are, not hashed; they are null when no window manager
        // is available.
        final String deviceStateInfoBase64 = encodeBytes(getScreenBytes());
        
        // ***********************************************************
        // Build the json
        // ***********************************************************
        final JSONObject json = new JSONObject();
        JsonHelper.put(json, "mac", macHashedBase64);
        JsonHelper.put(json, "uniqmobid", uniqueIdSourceHashBase64);
        JsonHelper.put(json, "model", buildModelInfoHashBase64);
        JsonHelper.put(json, "devstate", deviceStateInfoBase64);
        return json;
    }
    
    private String getWifiMac() {
        final WifiManager wifiService = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        String mWifiMac = "";
        if (wifiService != null) {
            mWifiMac = wifiService.getConnectionInfo().getMacAddress();
        }
        return mWifiMac;
    }
    
    private String getBuildModelInfo() {
        final String device = Build.MANUFACTURER;
        final String model = Build.MODEL;
        final String version = Build.VERSION.RELEASE;

        String buildModelInfo = "";
        // The manufacturer is dropped when the model already starts with it: manufacturer Maker,
        // model Maker Z1 and release 9 give Maker Z19, while model Z1 gives MakerZ19.
        if (model != null && model.startsWith(device)) {
            buildModelInfo = model + version;
        }
        else {
            buildModelInfo = device + model + version;
        }
        return buildModelInfo;
    }
    
    private String getUniqueIdSource() {
        final ContentResolver cr = context.getContentResolver();
        final String androidId = Secure.getString(cr, Secure.ANDROID_ID);
        
        final String serial = getSerialNumber();
        
        String imei = "";
        // The IMEI is read only when READ_PHONE_STATE is granted; otherwise it stays empty.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyService != null) {
                imei = telephonyService.getDeviceId();
            }
        }
        
        // Plain concatenation with no separators, so a null part appears as the text null.
        return androidId + serial + imei;
    }
    
    private String getSerialNumber() {
        // Reads the hidden system property through reflection
        String serialText = "";
        // Any reflection failure is logged and leaves the serial as the empty string.
        try {
            final Class<?> c = Class.forName("android.os.SystemProperties");
            final Method get = c.getMethod("get", String.class);
            serialText = (String) get.invoke(c, "ro.serialno");
        }
        catch (Exception ignored) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.logErrorUnchecked("AccountNetworkAPI",
                        "Error building serial", ignored);
            }
        }
        return serialText;
    }
    
    private byte[] getScreenBytes() {
        // Layout: byte 0 holds platform code 1, bytes 1 to 8 stay zero, bytes 9 and 10 hold the
        // width and bytes 11 and 12 the height, high byte first. For example, width 1080 (0x0438)
        // gives 0x04, 0x38 and height 1920 (0x0780) gives 0x07, 0x80; only the low 16 bits are
        // kept.
        final int sizeOfDeviceStatePayload = 13;
        final byte PLATFORM_CODE_ANDROID = 1;
        final byte[] rtn = new byte[sizeOfDeviceStatePayload];
        int index = 0;
        rtn[index++] = PLATFORM_CODE_ANDROID;
        // Index 1-8 not used.
        index += 8;

        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            final Display display = windowManager.getDefaultDisplay();
            final int width = display.getWidth();
            final int height = display.getHeight();
            rtn[index++] = (byte) (width >> 8);
            rtn[index++] = (byte) (width);
            rtn[index++] = (byte) (height >> 8);
            rtn[index++] = (byte) (height);
        } else {
            return null;
        }
        return rtn;
    }
}
