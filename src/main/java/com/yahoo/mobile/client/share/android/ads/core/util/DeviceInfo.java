/*
 * Collects device facts for ad requests: a device identifier, locale and language, carrier codes
 * with network types, and the last known location. getDeviceId tries several sources in turn and
 * caches the first non-empty one for the life of the process, storing a random UUID when every
 * other source is empty. The carrier, network and location lookups catch security and runtime
 * exceptions and fall back to empty values or null rather than throw.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo
{

    /**
     * Computed once on first use and never refreshed, so a permission granted or revoked later in
     * the process is not seen.
     */
    private static Boolean locationPermissionGranted = null;
    /**
     * Once set, every later call returns this value without consulting any source again.
     */
    private static String cachedDeviceId = null;

    public DeviceInfo()
    {
    }

    @SuppressLint({
        "NewApi"
    })
    public static String getDeviceId(Context context)
    {
        // The unlocked check serves the common case; the second check under the class lock makes
        // sure only one thread runs the fallback chain.
        if(cachedDeviceId == null)
            synchronized(DeviceInfo.class)
            {
                if(cachedDeviceId == null)
                {
                    // Fall back through advertising id, MAC address, serial, Android id and a stored UUID
                    String s = getAdvertisingId(context);
                    // The MAC address is tried only when no advertising ID came back, which
                    // includes when the user has limited ad tracking.
                    if(StringUtils.isEmpty(s))
                    {
                        WifiManager wifimanager = (WifiManager)context.getSystemService("wifi");
                        if(wifimanager != null)
                        {
                            WifiInfo wifiinfo = wifimanager.getConnectionInfo();
                            if(wifiinfo != null)
                                s = wifiinfo.getMacAddress();
                        }
                    }
                    // Build.SERIAL exists from API level 9. Android 6 and later give every app the
                    // same placeholder MAC, which identifies no device.
                    if((StringUtils.isEmpty(s) || "02:00:00:00:00:00".equals(s)) && Build.VERSION.SDK_INT >= 9)
                        s = Build.SERIAL;
                    // The Android ID is tried when the serial is empty, or when no serial was read
                    // below API level 9.
                    if(StringUtils.isEmpty(s))
                        s = getAndroidId(context);
                    // getOrCreateUuid never returns null, so cachedDeviceId is set after the first
                    // call.
                    if(StringUtils.isEmpty(s))
                        s = getOrCreateUuid(context);
                    cachedDeviceId = s;
                }
                return cachedDeviceId;
            }
        else
            return cachedDeviceId;
    }

    private static String getAdvertisingId(Context context)
    {
        String s;
        try
        {
            // Class.forName fails when the advertising ID library is absent. Catching Throwable
            // also covers linkage errors and any failure of the lookup itself, and each of these
            // gives null.
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            com.google.android.gms.ads.identifier.AdvertisingIdClient.Info info = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A user who limited ad tracking yields null here, which sends getDeviceId on to the
            // next source.
            if(info != null && !info.isLimitAdTrackingEnabled())
                s = info.getId();
            else
                s = null;
        }
        catch(Throwable throwable)
        {
            s = null;
        }
        return s;
    }

    private static String getAndroidId(Context context)
    {
        String s;
        try
        {
            s = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        catch(Throwable throwable)
        {
            s = null;
        }
        return s;
    }

    /**
     * Synchronized so that two callers cannot each create and store a different UUID.
     */
    private static synchronized String getOrCreateUuid(Context context)
    {
        IdStore id = IdStore.getInstance();
        String s = id.getDid(context);
        String s1;
        if(s == null)
        {
            s1 = UUID.randomUUID().toString();
            // Stored so that the same UUID is returned after the process restarts.
            id.setDid(context, s1);
        } else
        {
            s1 = s;
        }
        return s1;
    }

    public static Locale getLocale(Context context)
    {
        // The default locale is used when the resources or their configuration are null.
        Locale locale = Locale.getDefault();
        Resources resources = context.getResources();
        if(resources != null)
        {
            Configuration configuration = resources.getConfiguration();
            if(configuration != null)
                locale = configuration.locale;
        }
        return locale;
    }

    private static String getLanguageCode(Locale locale)
    {
        String s = null;
        if(locale == null)
            locale = Locale.getDefault();
        // Java's Locale has long reported Hebrew, Indonesian and Yiddish with older codes; for
        // example, a locale made from he gives iw here, and iw is mapped back to he below.
        s = locale.getLanguage();
        // Map legacy ISO 639 codes to their current form
        if("iw".equals(s))
            s = "he";
        else
        if("in".equals(s))
            s = "id";
        else
        if("ji".equals(s))
            s = "yi";
        return s;
    }

    public static String getLanguage(Context context)
    {
        return getLanguageCode(getLocale(context));
    }

    public static CarrierInfo getCarrierInfo(Context context)
    {
        String mcc = "";
        String mnc = "";
        List<String> networks = new ArrayList<String>(3);
        String tempMNC = "";
        try
        {
            // On a device whose phone type is 0 (none), both codes stay empty.
            TelephonyManager telephonymanager = (TelephonyManager)context.getSystemService("phone");
            if(telephonymanager != null)
            {
                if(telephonymanager.getPhoneType() != 0)
                {
                    String s3 = telephonymanager.getNetworkOperator();
                    if(s3 != null)
                    {
                        // The operator string is the MCC followed by the MNC, so 310260 gives mcc
                        // 310 and mnc 260. A 3-character string gives an empty mnc, and anything
                        // shorter leaves both codes empty.
                        int l = s3.length();
                        if(l >= 3)
                        {
                            mcc = s3.substring(0, 3);
                            if(l >= 4)
                                mnc = s3.substring(3);
                        }
                    }
                }
            }
        }
        catch(SecurityException e)
        {
            // On failure, mnc is reset to empty and mcc keeps whatever was read before.
            mnc = tempMNC;
        }
        catch(RuntimeException e)
        {
            mnc = tempMNC;
        }
        try
        {
            ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService("connectivity");
            // If the service is missing, the resulting NullPointerException is caught below and
            // networks stays as it was.
            NetworkInfo anetworkinfo[] = connectivitymanager.getAllNetworkInfo();
            if(anetworkinfo != null)
            {
                boolean flag = false;
                NetworkInfo anetworkinfo1[] = anetworkinfo;
                int i = anetworkinfo1.length;
                for(int j = 0; j < i; j++)
                {
                    NetworkInfo networkinfo = anetworkinfo1[j];
                    switch(networkinfo.getType())
                    {
                    // Each mobile network adds its subtype number, and any number of Wi-Fi entries
                    // add a single WIFI at the end. One mobile network with subtype 13 plus Wi-Fi
                    // gives [13, WIFI].
                    case 0:
                        networks.add(String.valueOf(networkinfo.getSubtype()));
                        break;

                    case 1:
                        flag = true;
                        break;
                    }
                }

                if(flag)
                    networks.add("WIFI");
            }
        }
        catch(SecurityException e)
        {            
        }
        catch(RuntimeException runtimeexception) { }
        // An empty list becomes the string [].
        CarrierInfo carrierinfo = new CarrierInfo(mcc, mnc, networks.toString());
        return carrierinfo;
    }

    public static Location getLastLocation(Context context)
    {
        Location location;
        try
        {
            if(checkLocationPermission(context))
            {
                LocationManager locationmanager = (LocationManager)context.getSystemService("location");
                if(locationmanager != null)
                {
                    // GPS is asked first and the network provider only when GPS has no fix.
                    // Without either location permission, no provider is asked and the result is
                    // null.
                    location = lookupLocation(locationmanager, "gps");
                    if(location == null)
                        location = lookupLocation(locationmanager, "network");
                } else
                {
                    location = null;
                }
            } else
            {
                location = null;
            }
        }
        catch(RuntimeException runtimeexception)
        {
            location = null;
        }
        return location;
    }

    private static Location lookupLocation(LocationManager locationmanager, String s)
    {
        Location location;
        try
        {
            location = locationmanager.getLastKnownLocation(s);
        }
        catch(RuntimeException runtimeexception)
        {
            location = null;
        }
        return location;
    }

    private static Boolean checkLocationPermission(Context context)
    {
        if(locationPermissionGranted == null)
            synchronized(DeviceInfo.class)
            {
                // Either the coarse or the fine location permission counts; 0 is
                // PackageManager.PERMISSION_GRANTED.
                if(locationPermissionGranted == null)
                    locationPermissionGranted = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0 || context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0);
            }
        return locationPermissionGranted;
    }
}
