/*
 * Turns incoming GCM message extras into JSON for the notification dispatcher it extends.
 * toPayloadJson converts each Bundle entry, keeping structured values as nested JSON.
 * getPayloadInfo then adds message id, topic and YID meta fields to that payload, and
 * getPayloadMessage supplies no text.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;

import com.yahoo.platform.mobile.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GcmMessageParser extends NotificationDispatcher
{
   GcmMessageParser(Context context)
   {
      super(context);
   }

   @Override
   String getPayloadMessage(Bundle extras)
   {
      // Returns null for every bundle.
      return null;
   }

   /**
    * Returns null instead of throwing when the text is not a JSON object; toPayloadJson uses that
    * null as its cue to try the next form.
    */
   private static JSONObject parseJsonObject(String input)
   {
      JSONObject json = null;

      try {
         json = new JSONObject(input);
      } catch (JSONException e) {
      }

      return json;
   }

   private static JSONArray parseJsonArray(String input)
   {
      JSONArray json = null;

      try {
         json = new JSONArray(input);
      } catch (JSONException e) {
      }

      return json;
   }

   @Override
   JSONObject getPayloadInfo(JSONObject payloadInfo)
   {
      try {
         // The payload is changed in place. If one put throws, the fields already added stay, and
         // the later ones are skipped.
         payloadInfo.put("MSGSDK_META_MID", getMessageId(payloadInfo));
         payloadInfo.put("MSGSDK_META_TOPIC", getTopic(payloadInfo));
         payloadInfo.put("MSGSDK_META_YID", getYid(payloadInfo));
      } catch (JSONException e) {
      }

      return payloadInfo;
   }

   @Override
   JSONObject toPayloadJson(Bundle extras)
   {
      JSONObject json = new JSONObject();

      for (String key : extras.keySet()) {
         try {
            String value = extras.getString(key);

            // Object first, then array, then plain string: "{\"a\":1}" becomes a nested object,
            // "[1,2]" an array, and "abc" stays a string.
            JSONObject jsonObject = parseJsonObject(value);
            if (jsonObject != null)
               json.put(key, jsonObject);
            else {
               JSONArray jsonEntry = parseJsonArray(value);
               if (jsonEntry != null)
                  json.put(key, jsonEntry);
               else
                  json.put(key, value);
            }
         } catch (JSONException e) {
            // A key that fails is logged and left out, and the remaining keys are still converted.
            if (Logger.logLevel <= 3)
               Logger.debug("GCMPubImpl", "getNotificationInfo(), JSONException " + e.getMessage());
         }
      }

      return json;
   }
}
