package com.yahoo.uda.yi13n;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Some generic functionality that is used throughout the logging library.
 */
public final class Utils {
    /**
     * 32 symbols, indexed by a 5-bit value from 0 to 31.
     */
    private final static char[] BASE32_ALPHABET = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v'};

    /**
     * Check if the metaParam key passed to YI13N is valid or not
     * @param str - key to check for validity
     * @return true if key is valid.  false otherwise.
     */
    protected static boolean isValidKey(String str)  {
        if (str == null) {
            Log.e("YI13N", "Illegal ULT key: key cannot be null");
            return false;
        }
        // The limit is compared with String.length(), so it counts chars.
        if (str.length() > 32) {
            Log.e("YI13N", "Illegal ULT key: " + str + ". Key length cannot be greater than 32 bytes.");
            return false;
        }
        return true;
    }
    
    public static boolean isLong(String str)  
    {  
      try  
      {  
        // parseLong throws NumberFormatException for null, empty, non-numeric or out-of-range
        // input. A leading sign is accepted.
        Long.parseLong( str );  
      }  
      catch( Exception ex)  
      {  
        // not a valid long, or null
        return false;  
      }  
      return true;  
    }    

    /**
     * Check if a property is set, as an integer.
     * @return the property set as an int.  defaultval, if the property is not set.
     */
    public static int getIntProperty(String key, Properties props, int defaultval) {
        String val = props.getProperty(key);
        if ( val != null ) {
            // A non-numeric or empty value throws NumberFormatException to the caller. Only a
            // missing key falls back to defaultval.
            int result = Integer.parseInt(val);
            return result;
        } else {
            return defaultval;
        }
    }
    /**
     * Helper method to join strings.
     * (separate the elements in the collection, using the separator character.)
     *
     */
    public static String join(Collection<?> s, char separator) {
        StringBuilder buffer = new StringBuilder("");
        Iterator<?> iter = s.iterator();
        int i = 0;
        int numElements = s.size();
        while (iter.hasNext()) {
            buffer.append(iter.next().toString());
            // The separator goes only between elements: {a, b, c} with ',' gives "a,b,c", and an
            // empty collection gives "".
            if (i + 1 < numElements) {
                buffer.append(separator);
            }
            i++;
        }
        return buffer.toString();
    }
    
    /**
     * Get the version of the host app
     */

    public static String getAppVersion(Context context) {
    	// Stays null when the package lookup throws.
    	String appVersion=null;
    	try {
    	    PackageInfo packageinfo = context.getPackageManager().getPackageInfo(
    	    		context.getPackageName(), 0);
    	    appVersion = packageinfo.versionName;
    	} catch (Exception e) {
    	    e.printStackTrace();
    	}
    	return appVersion;
    }

    /**
     * Check to see if the id is valid.
     * returns true if the id is valid.
     */
    public static boolean isValidId(String id) {
        return id != null && ! id.equals("") && id.length() >= 13 ;
    }

    /**
     * Check that a bcookie is non-empty, at least 13 characters long, contains "b="
     * and consists only of URL-safe characters.
     * @param bcookie the bcookie to check
     * @return true if the bcookie is valid
     */
    protected static boolean isValidBCookie(String bcookie) {
        // String.matches needs the whole string to match the character class, so one character
        // outside it fails the check.
        return ! isNullOrEmpty(bcookie) &&
                bcookie.length() >= 13 &&
                bcookie.contains("b=") &&
                bcookie.matches("[\\[\\]\\w-._~:/?#@!$&'()*+,;=]*");
    }

    /**
     * Helper method to check for empty or null strings.
     * @return true for empty strings and strings which are null.
     */
    protected static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * [Private helper method for logging functions] Given a throwable, returns a short summary of the details of the stack trace
     * (at most 7 lines, separated by '|').
     */
    protected static String stackTraceSummary(Throwable e) {
        if (e != null) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            // Tabs become spaces. StringTokenizer skips empty lines, so blank lines do not count
            // toward the 7.
            String trace = writer.toString().replaceAll("\t", " ");
            StringBuilder builder = new StringBuilder();
            StringTokenizer tokenizer = new StringTokenizer(trace, "\n");
            int numToken = 0;
            // numToken is tested from 0 to 6, so at most 7 lines are kept, each followed by '|'.
            while (numToken++ < 7 && tokenizer.hasMoreTokens()) {
                builder.append(tokenizer.nextToken() + "|");
            }
            return builder.toString();
        }
        return "";
    }


    /**
     * <p>Transform the first 16 hex digits of an id into a 13 character identifier.</p>
     *
     * <p>The two 32 bit halves are written as 33 + 32 bits, which are broken down into
     * 13 5-bit strings, each transformed into a base32 character (see {@link Utils#BASE32_ALPHABET}).</p>
     *
     * @param id
     * @return the short id, or an empty string if the id is empty or not hex
     */
    protected static String toShortId(String id){
        StringBuilder b = new StringBuilder();
        if (Utils.isNullOrEmpty(id) || id.length() < 16){
            return "";
        }
        try{
            // Needs at least 16 characters. Each 8-hex-digit half fits in 32 bits.
            Long X1 = Long.parseLong(id.substring(0,8),16);
            Long X2 = Long.parseLong(id.substring(8,16),16);
            // 33 + 32 = 65 bits = 13 groups of 5. The extra leading zero caps the first group at
            // 01111, so the first character is one of 0 to f. Example: an id starting
            // "0000000100000001" gives "0000004000001".
            String bits = padLeft(Long.toBinaryString(X1).toString(),33)+padLeft(Long.toBinaryString(X2).toString(),32);
            for (int i = 1; i < 14; i++){
                int y = Integer.parseInt(bits.substring((i-1)*5, (i)*5),2);
                b.append(BASE32_ALPHABET[y]);
            }
            return b.toString();
        }catch(NumberFormatException n){
            // not a hex id
        }
        return "";
    }

    /**
     * Prepend a String with '0's until the desired length is reached
     */
    private static String padLeft(String s, int length) {
        // Strings already at or over the length are returned unchanged, and null or empty gives
        // all zeros. Example: ("101", 5) gives "00101".
        StringBuilder b = new StringBuilder();
        if (Utils.isNullOrEmpty(s)) {
            for (int i = 0; i < length; i++) {
                b.append("0");
            }
            s = b.toString();
        } else {
            if (s.length() < length) {
                int d = length - s.length();
                for (int i = 0; i < d; i++) {
                    b.append("0");
                }
                s = b.append(s).toString();
            }

        }
        return s;
    }

}
