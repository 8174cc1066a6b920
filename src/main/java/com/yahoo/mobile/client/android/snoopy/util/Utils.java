/*
 * Static helpers for the tracker. They read the current process name, copy parameter maps into
 * yi13n EventParams and PageParams or into a map of strings, check whether text parses as a long,
 * and log a runtime exception at a level chosen by the environment. Every map converter returns
 * null for a null map.
 */
package com.yahoo.mobile.client.android.snoopy.util;

import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.Environment;
import com.yahoo.uda.yi13n.EventParams;
import com.yahoo.uda.yi13n.PageParams;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class Utils {
    static public String getProcessName () {
        String progressName = null;
        StringBuilder sb = null;
        String cmdLinePath = "/proc/" + android.os.Process.myPid() + "/cmdline";
        try {
            // ISO-8859-1 maps each byte to exactly one char, so the bytes are copied through
            // unchanged.
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(new FileInputStream(cmdLinePath), "iso-8859-1"));
            try {
                sb = new StringBuilder();
                int c;
                // cmdline separates arguments with NUL bytes, so stopping at the first 0 (or at
                // end of file, -1) keeps only the process name.
                while (((c = bufReader.read()) > 0)) {
                    sb.append((char) c);
                }
            } finally {
                bufReader.close();
            }
        } catch (FileNotFoundException e) {
            // ignoring.
        } catch (IOException e) {
            // ignoring.
        }

        // If opening the file fails, sb stays null and null is returned. An error while reading
        // instead returns what was read so far.
        if (sb != null) {
            progressName = sb.toString();
        }
        return progressName;
    }

    public static EventParams toYi13nParams(final Map<String, Object> params){
        EventParams yi13nParams = null;
        if(params != null){
            yi13nParams = new EventParams();
            final Set<Entry<String, Object>> entrySet = params.entrySet();
            for(final Entry<String, Object> kvPair : entrySet){
                yi13nParams.putParam(kvPair.getKey(), kvPair.getValue());
            }
        }
        return yi13nParams;
    }

    public static PageParams toYi13nConfig(final Map<String, Object> configMap){
        PageParams yi13nConfig = null;
        if(configMap != null){
            yi13nConfig = new PageParams();
            for(final Entry<String, Object> configEntry : configMap.entrySet()){
                final String paramName = configEntry.getKey();
                final Object paramValue = configEntry.getValue();
                yi13nConfig.putParam(paramName, paramValue);
            }
        }
        return yi13nConfig;
    }

    public static boolean isNumeric(final String str){
        boolean isNumeric = true;
        try {
            // A null string, a decimal such as "1.5" or a value beyond the long range such as
            // "9223372036854775808" all throw and give false, while "-42" gives true.
            Long.parseLong(str);
        } catch (Exception e) {
            isNumeric = false;
        }

        return isNumeric;
    }

    public static void logException(final RuntimeException e, final Environment env){
        // Development builds log at debug level, and every other environment logs at warning
        // level.
        if(env == Environment.DEVELOPMENT){
            Log.d("$NPYUtils", e.getMessage(), e);
        } else {
            Log.w("$NPYUtils", e.getMessage(), e);
        }
    }

    public static Map<String, String> toStringMap(Map<String, Object> params) {
        Map<String, String> flurryParams;
        if(params == null)
            flurryParams = null;
        else {
            flurryParams = new HashMap<String, String>();
            for(Entry<String, Object> param : params.entrySet()) {
                Object value = param.getValue();
                // Non-null values become their String.valueOf text, so Integer 3 becomes "3". A
                // null value keeps its key and maps to a null string.
                if(value != null)
                    flurryParams.put(param.getKey(), String.valueOf(param.getValue()));
                else
                    flurryParams.put(param.getKey(), null);
            }
        }
        return flurryParams;
    }
}
