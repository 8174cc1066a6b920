/*
 * Decides whether a URL uses https and has a host in a fixed list of domains.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

import java.net.MalformedURLException;
import java.net.URL;

public class TrustedUrls
{

    private static String TRUSTED_DOMAINS[] = {
        "yimg.com", "yahoo.com", "zenfs.com", "yahoofs.com"
    };

    public TrustedUrls()
    {
    }

    public static boolean isTrustedHttpsUrl(String s)
    {
        boolean flag;
        try
        {
            URL url = new URL(s);
            String s1 = url.getProtocol();
            String s2 = url.getHost();
            // The protocol must be exactly https. An http URL gives false, and so does an
            // unparsable one, after its stack trace is printed.
            flag = s1.equals("https");
            if(flag)
            {
                String as[] = TRUSTED_DOMAINS;
                int i = as.length;
                int j = 0;
                do
                {
                    // flag is reset to false on each pass, so the loop ends false unless a domain
                    // matched. For a listed domain D, the host D or sub.D matches, while xD does
                    // not because the dot is required.
                    flag = false;
                    if(j >= i)
                        break;
                    String s3 = as[j];
                    if(s2.equals(s3) || s2.endsWith((new StringBuilder()).append(".").append(s3).toString()))
                    {
                        flag = true;
                        break;
                    }
                    j++;
                } while(true);
            }
        }
        catch(MalformedURLException malformedurlexception)
        {
            malformedurlexception.printStackTrace();
            flag = false;
        }
        return flag;
    }
}
