package com.yahoo.mobile.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.util.HashMap;
import java.util.Map;

public final class SvgDrawableCache
{
    /**
     * Process-wide cache keyed by resource id. Entries are never evicted, and every caller gets
     * the same Drawable instance.
     */
    private static final Map<Integer, Drawable> drawableCache = new HashMap<Integer, Drawable>();

    /**
     * Loads the drawable resource specified by the identifier into a new PictureDrawable object, or
     * fetches from cache if previously loaded.
     * 
     * @param context the context of application.
     * @param resourceId the resource identifier of drawable to load.
     * @return a drawable or null if the svg could not be loaded for the given resourceId.
     */
    public static Drawable loadSvgDrawable(Context context, int resourceId)
    {
        Drawable drawable;

        if (drawableCache.containsKey(resourceId))
        {
            drawable = drawableCache.get(resourceId);
        }
        else
        {
            drawable = null;

            try
            {
                SVG svgfile = SVG.getFromResource(context, resourceId);

                // A result of -1 from getDocumentWidth() yields null. Only successful loads are cached, so failed
                // ids are parsed again on every call.
                if (svgfile.getDocumentWidth() != -1f)
                {
                    drawable = new PictureDrawable(svgfile.renderToPicture());
                    drawableCache.put(resourceId, drawable);
                }
            }
            catch (SVGParseException e)
            {
                // A parse failure returns null instead of propagating.
                e.printStackTrace();
            }
        }

        return drawable;
    }
}
