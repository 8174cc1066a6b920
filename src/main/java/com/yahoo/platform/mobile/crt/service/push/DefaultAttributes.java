/*
 * Builds the map of device and app attributes reported with push requests, and checks or strips
 * attributes that the app supplies. buildDefaultAttributes reads the build, locale, time zone,
 * package and resource configuration. It uses PushPreferences so that the first-launch time and
 * bucket, once chosen, stay the same across calls and restarts. removeReservedKeys and
 * removeReservedKeySet delete the default-attribute names from app-supplied keys.
 * isValidAttributes and isValidKeySet reject keys or values that break the length, reserved-word
 * and character rules.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import com.yahoo.mobile.client.android.snoopy.BCookieHelper;
import com.yahoo.platform.mobile.tracking.YwaLogger;
import com.yahoo.platform.mobile.logging.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class DefaultAttributes
{
   // keys reserved for default attributes
   private static final String[] RESERVED_KEYS = new String[] {
         "OS",
         "OSVer",
         "language",
         "timezone",
         "appName",
         "appVer",
         "firstLaunch",
         "UID",
         "devType",
         "carrier",
         "manufacturer",
         "region",
         "bucket",
         "bCookie"
   };

   /**
    * Not read-only: every call saves the last-launch time, and the first call per install also
    * saves the first-launch time and bucket. The "carrier" and "bCookie" keys are simply absent
    * when their source is unavailable, and "appVer" may map to null.
    */
   static Map<String, String> buildDefaultAttributes(Context context)
   {
      Map<String, String> properties = new HashMap<String, String>();
      properties.put("OS", "Android");
      properties.put("OSVer", Build.VERSION.RELEASE);
      properties.put("language", Locale.getDefault().getLanguage());
      properties.put("timezone", String.valueOf(getTimezoneOffsetHours()));
      properties.put("appName", context.getPackageName());
      properties.put("appVer", getAppVersion(context));
      addFirstLaunchTime(properties, context);
      properties.put("UID", RtSubscriptionBase.getDeviceId(context));
      properties.put("devType", Build.MODEL);
      addCarrier(properties, context);
      properties.put("manufacturer", Build.MANUFACTURER);
      properties.put("region", Locale.getDefault().getCountry());
      properties.put("bucket", String.valueOf(getBucket(context)));
      addBCookie(properties);
      return properties;
   }

   /**
    * Integer division truncates toward zero, so half-hour zones lose the half: +5:30 is 19,800,000
    * ms / 3,600,000 = 5, and -3:30 gives -3. The offset is taken at the current instant, so it
    * includes daylight saving when that is in effect.
    */
   private static int getTimezoneOffsetHours()
   {
      TimeZone tz = TimeZone.getDefault();
      long now = new Date().getTime();
      int offsetInMs = tz.getOffset(now);
      return offsetInMs / (60 * 60 * 1000);
   }

   /**
    * Returns null when the package manager cannot find this app's own package, because the
    * exception is swallowed.
    */
   private static String getAppVersion(Context context)
   {
      String version = null;
      PackageManager pm = context.getPackageManager();
      try {
         PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
         version = packageInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
      }
      return version;
   }

   /**
    * The time is stored in milliseconds but reported in whole seconds, e.g. 5,999 ms becomes "5".
    * The first call records now, and later calls reuse the saved value.
    */
   private static void addFirstLaunchTime(Map<String, String> properties, Context context)
   {
      long now = System.currentTimeMillis();
      PushPreferences preferences = PushPreferences.getInstance(context);
      if (preferences.hasFirstLaunchTime()) {
         properties.put("firstLaunch", String.valueOf(toSeconds(preferences.getFirstLaunchTime())));
      } else {
         properties.put("firstLaunch", String.valueOf(toSeconds(now)));
         preferences.saveFirstLaunchTime(now);
      }
      // Overwritten on every build, unlike the first-launch time.
      preferences.saveLastLaunchTime(now);
   }

   private static void addCarrier(Map<String, String> properties, Context context)
   {
      Configuration config = context.getResources().getConfiguration();
      // Configuration reports 0 when a code is unknown, so the carrier is added only when both
      // codes are known, e.g. mcc 123 and mnc 45 give "mcc123-mnc45".
      if (config.mcc != 0 && config.mnc != 0)
         properties.put("carrier", "mcc" + config.mcc + "-mnc" + config.mnc);
   }

   private static int getBucket(Context context)
   {
      int bucket;
      PushPreferences preferences = PushPreferences.getInstance(context);
      if (preferences.hasBucket()) {
         bucket = preferences.getBucket();
      } else {
         // Math.random() is in [0, 1), so the bucket is 0 to 999. It is saved at once so every
         // later call returns the same bucket, and YwaLogger is told only on this first
         // assignment.
         bucket = (int) (Math.random() * 1000);
         preferences.saveBucket(bucket);
         YwaLogger.setBucketParameter(bucket);
      }
      return bucket;
   }

   private static void addBCookie(Map<String, String> properties)
   {
      String bcookie = BCookieHelper.getBcookie();
      if (bcookie != null && !"".equals(bcookie)) {
         // Only the text before the first '&' is kept, or the whole string if there is no '&'. It
         // is added only when it is exactly 13 characters long, and otherwise no bCookie entry is
         // made.
         String cookies[] = bcookie.split("&");
         if (cookies[0].length() == 13)
            properties.put("bCookie", cookies[0]);
      }
   }

   private static long toSeconds(long timeInMs)
   {
      return timeInMs / 1000;
   }

   /**
    * Removal goes through the map's key-set view, so matching entries are deleted from the
    * caller's map itself.
    */
   static void removeReservedKeys(Map<String, String> properties)
   {
      removeReservedKeySet(properties.keySet());
   }

   static void removeReservedKeySet(Set<String> keys)
   {
      for (String key : RESERVED_KEYS) {
         if (keys.contains(key)) {
            // Each reserved key that is found is logged and removed; keys not in the reserved list
            // are left alone.
            if (Logger.logLevel <= 5)
               Logger.warn("AttibuteUtil", key + " is reserved for default attributes and should not be used by application");
            keys.remove(key);
         }
      }
   }

   /**
    * Keys are checked first, then every value must be 1 to 200 characters long. Only the length is
    * checked, so a whitespace-only value passes. Returns false at the first failure.
    */
   static boolean isValidAttributes(Map<String, String> attributes)
   {
      if (!isValidKeySet(attributes.keySet()))
         return false;

      // check value
      for (String value : attributes.values()) {
         if (value.length() < 1 || value.length() > 200) {
            if (Logger.logLevel <= 5)
               Logger.warn("AttibuteUtil", "Attribute value should be a non-empty or blank string with length 1-200");
            return false;
         }
      }

      return true;
   }

   static boolean isValidKeySet(Set<String> keys)
   {
      // check key
      for (String key : keys) {
         // length must be 1-200
         if (key.length() < 1 || key.length() > 200) {
            if (Logger.logLevel <= 5)
               Logger.warn("AttibuteUtil", "Attribute key should be a non-empty or blank string with length 1-200");
            return false;
         }

         // reserved words
         if (key.equals("channel_id") || key.equals("channel_type") || key.equals("app_id")) {
            if (Logger.logLevel <= 5)
               Logger.warn("AttibuteUtil", "key in attributes should not be reserved word " + key);
            return false;
         }

         // allow letters, digits, '-', '_' and '.'
         for (int i = 0; i < key.length(); i++) {
            char ch = key.charAt(i);
            // Character.isLetterOrDigit accepts any Unicode letter or digit. "app.ver-2" passes,
            // while "a b" fails here without a log message.
            if (!Character.isLetterOrDigit(ch)) {
               if (ch != '-' && ch != '_' && ch != '.')
                  return false;
            }
         }
      }
      return true;
   }
}
