package com.yahoo.mobile.client.share.android.ads.core.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class StringUtils
{

    private static final Map HTML_ENTITIES;

    public StringUtils()
    {
    }

    /**
     * Only null and the empty string count as empty; a string of spaces does not.
     */
    public static boolean isEmpty(String s)
    {
        boolean flag = true;
        if(s != null)
        {
            if("".equals(s))
                flag = true;
            else
                flag = false;
        } else
        {
            flag = true;
        }
        return flag;
    }

    /**
     * single gives 1, carousel 2, rotator 3 and fullpage 4; any other name, null included, gives
     * 0.
     */
    public static int getAdTypeCode(String s)
    {
        byte byte0 = 0;
        if(!"single".equals(s))
        {
            if(!"carousel".equals(s))
            {
                byte0 = 0;
                if(!"rotator".equals(s))
                {
                    if("fullpage".equals(s))
                        byte0 = 4;
                } else
                {
                    byte0 = 3;
                }
            } else
            {
                byte0 = 2;
            }
        } else
        {
            byte0 = 1;
        }
        return byte0;
    }

    /**
     * Returns null instead of throwing for null, empty or malformed input.
     */
    public static URL toUrl(String s)
    {
        if(s == null || s.length() == 0)
            return null;
        URL url;
        try
        {
            url = new URL(s);
        }
        catch(MalformedURLException malformedurlexception)
        {
            return null;
        }
        catch(RuntimeException runtimeexception)
        {
            return null;
        }
        return url;
    }

    static 
    {
        // Maps each entity text, from ampersand to semicolon, to the character it stands for;
        // &raquo; and &laquo; become the right and left guillemets.
        HashMap hashmap = new HashMap();
        HTML_ENTITIES = hashmap;
        hashmap.put("&amp;", "&");
        HTML_ENTITIES.put("&apos;", "\'");
        HTML_ENTITIES.put("&quot;", "\"");
        HTML_ENTITIES.put("&lt;", "<");
        HTML_ENTITIES.put("&gt;", ">");
        // &nbsp; becomes a plain space, not a non-breaking one.
        HTML_ENTITIES.put("&nbsp;", " ");
        HTML_ENTITIES.put("&raquo;", "\273");
        HTML_ENTITIES.put("&laquo;", "\253");
    }
}
