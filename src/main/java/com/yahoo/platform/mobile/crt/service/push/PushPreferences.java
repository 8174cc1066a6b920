/*
 * Process-wide singleton over one private SharedPreferences file named after the app package,
 * holding the push SDK's persisted state. That state is the TCP app token, the GCM registration
 * id, a GCM analytics flag, first and last launch and notification times, the bucket, a JSON list
 * of notification ids and an SDK version. Each key carries the package name. Every write goes
 * through one shared Editor and is committed at once.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

class PushPreferences
{
   private static PushPreferences instance = null;

   private Context context;

   // Shared Preferences
   private final SharedPreferences prefs;
   private final SharedPreferences.Editor editor;

   private final String prefsName;

   // TCP
   private final String appTokenKey;

   // GCM
   private final String regIdKey;
   private final String gcmAnalyticsKey;

   private final String firstLaunchKey;
   private final String lastLaunchKey;
   private final String lastNotificationKey;
   private final String bucketKey;
   private final String notificationIdsKey;
   private final String sdkVersionKey;

   /**
    * The first caller's context is kept for the life of the process, and contexts passed later are
    * ignored.
    */
   static synchronized PushPreferences getInstance(Context context)
   {
      if (instance == null)
         instance = new PushPreferences(context);

      return instance;
   }

   @SuppressWarnings("deprecation")
   private PushPreferences(Context context)
   {
      // Kept so that the GCM token methods can read the app's current version code.
      this.context = context;
      String packageName = context.getPackageName();

      prefsName = "pref_message_sdk_app_" + packageName;

      regIdKey = "key_message_sdk_reg_id_" + packageName;
      appTokenKey = "key_message_sdk_app_token_" + packageName;
      gcmAnalyticsKey = "key_message_sdk_GCM_analytics" + packageName;

      firstLaunchKey = "key_message_sdk_first_launch_time_" + packageName;
      lastLaunchKey = "key_message_sdk_last_launch_time_" + packageName;
      lastNotificationKey = "key_message_sdk_last_notification_time_" + packageName;
      bucketKey = "key_message_sdk_bucket_" + packageName;
      notificationIdsKey = "key_message_sdk_notification_id_list_" + packageName;
      sdkVersionKey = "key_message_sdk_messaging_sdk_version_" + packageName;

      prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

      // One Editor is reused for all writes, and each setter commits synchronously, ignoring
      // commit's boolean result.
      editor = prefs.edit();
   }

   String getAppToken(String type)
   {
      String appToken = null;

      // The type must not be null, since equals is called on it. Any type other than "tcp" or
      // "gcm" gives null.
      if (type.equals("tcp")) {
         appToken = prefs.getString(appTokenKey, null);
      } else if (type.equals("gcm")) {
         // The GCM id is returned only if it was saved under the app's current version code. After
         // an app update the codes differ and null is returned. Integer.MIN_VALUE stands for
         // "never saved".
         int version = prefs.getInt("version", Integer.MIN_VALUE);
         if (version == getVersionCode(context)) {
            appToken = prefs.getString(regIdKey, null);
         }
      }

      return appToken;
   }

   void saveAppToken(String appToken, String channel)
   {
      if (channel.equals("tcp")) {
         editor.putString(appTokenKey, appToken).commit();
      } else if (channel.equals("gcm")) {
         int version = getVersionCode(context);
         // The id and the version code it belongs to are committed together, so getAppToken can
         // match them later.
         editor.putString(regIdKey, appToken).putInt("version", version).commit();
      }
   }

   void removeAppToken(String channel)
   {
      // Only the "tcp" token is removed; other channels are left unchanged.
      if (channel.equals("tcp")) {
         editor.remove(appTokenKey).commit();
      }
   }

   boolean hasGcmAnalytics()
   {
      return prefs.getBoolean(gcmAnalyticsKey, false);
   }

   void markGcmAnalytics()
   {
      editor.putBoolean(gcmAnalyticsKey, true).commit();
   }

   boolean hasFirstLaunchTime()
   {
      // Presence is checked with contains, because getFirstLaunchTime returns 0 for a missing key.
      return prefs.contains(firstLaunchKey);
   }

   long getFirstLaunchTime()
   {
      return prefs.getLong(firstLaunchKey, 0);
   }

   void saveFirstLaunchTime(long timeInMs)
   {
      editor.putLong(firstLaunchKey, timeInMs).commit();
   }

   void saveLastLaunchTime(long timeInMs)
   {
      editor.putLong(lastLaunchKey, timeInMs).commit();
   }

   void saveLastNotificationTime(long timeInMs)
   {
      editor.putLong(lastNotificationKey, timeInMs).commit();
   }

   boolean hasBucket()
   {
      // contains separates "no bucket yet" from a stored bucket of 0, which is a valid value.
      return prefs.contains(bucketKey);
   }

   int getBucket()
   {
      return prefs.getInt(bucketKey, 0);
   }

   void saveBucket(int bucket)
   {
      editor.putInt(bucketKey, bucket).commit();
   }

   LinkedList<String> getNotificationIds()
   {
      // Both a missing key and unparsable JSON give an empty list, and each call returns a new
      // list.
      if (!prefs.contains(notificationIdsKey)) {
         return new LinkedList<String>();
      } else {
         try {
            JSONArray array = new JSONArray(prefs.getString(notificationIdsKey, ""));
            return toStringList(array);
         } catch (JSONException e) {
            return new LinkedList<String>();
         }
      }
   }

   void saveNotificationIds(LinkedList<String> ids)
   {
      String json = toJsonArray(ids).toString();
      editor.putString(notificationIdsKey, json).commit();
   }

   /**
    * Entries that getString rejects are skipped instead of failing the whole list.
    */
   private static LinkedList<String> toStringList(JSONArray array)
   {
      LinkedList<String> list = new LinkedList<String>();
      if (array != null) {
         for (int i = 0; i < array.length(); i++) {
            try {
               String str = array.getString(i);
               list.add(str);
            } catch (JSONException e) {
            }
         }
      }
      return list;
   }

   /**
    * Keeps list order, and a null list is saved as "[]". For example, ["a","b"] is stored as
    * ["a","b"] JSON text.
    */
   private static JSONArray toJsonArray(LinkedList<String> list)
   {
      JSONArray array = new JSONArray();
      if (list != null) {
         Iterator<String> iterator = list.iterator();
         while (iterator.hasNext()) {
            array.put(iterator.next());
         }
      }
      return array;
   }

   String getSdkVersion()
   {
      return prefs.getString(sdkVersionKey, null);
   }

   void saveSdkVersion(String version)
   {
      editor.putString(sdkVersionKey, version).commit();
   }

   private static int getVersionCode(Context context)
   {
      try {
         PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
         return packageInfo.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
         // Failing to find its own package throws, so the GCM token methods throw rather than
         // return null.
         throw new RuntimeException("Could not get package name: " + e);
      }
   }
}
