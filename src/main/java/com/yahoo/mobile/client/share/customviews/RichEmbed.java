/*
 * Holds the data of one rich link embed (title, description, image URL, URL, subtitle, type, image
 * size) and renders it as a fixed-size preview bitmap for an editor. setData stores the fields and
 * immediately re-renders preview. The parsing constructor rebuilds an embed from the delimited
 * text that serialize writes. render draws a white card of size by imageSize pixels: a square,
 * centre-cropped thumbnail on the left when there is an image, a small cross at the top right, and
 * a title and blue subtitle that are shrunk or ellipsized to fit the card height. The editor
 * supplies the base text size.
 */
package com.yahoo.mobile.client.share.customviews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout.Alignment;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichEmbed {
    
    /**
     * All sizes derive from RichEditText.EMBED_SIZE. For example, with size 600, imageSize is 200 and
     * padding is 20.
     */
    public static final int size = RichEditText.EMBED_SIZE;
    public static final int imageSize = RichEmbed.size / 3;
    public static final int padding = RichEmbed.size / 30;
    
    public static int defaultLines = 3;
    
    /**
     * serialize writes these fields verbatim between delimiters, so they must not contain U+FFFE
     * or U+FFFF for the parser to recover them.
     */
    public String url = "", imageUrl = "", title = "", embedType = "", subtitle = "", description = "";
    public BitmapDrawable image;
    public Bitmap preview;
    public RichEditText editor;
    /**
     * -1 means unknown. Only the parsing setData overload sets these, and serialize uses them when
     * no image drawable is attached.
     */
    private int imageWidth = -1, imageHeight = -1;

    private TrackedSpanRange callback;

    public int index = 0;
    
    
    /**
     * Renders a blank card: white fill, border and cross, with no text or thumbnail.
     */
    public RichEmbed() {
        setData(null, "", "", "", "", "", "", null);
    }
    
    /**
     * Parses serialize output. Spanned input carries the raw U+FFFF/U+FFFE characters, while plain
     * input is expected to hold them as HTML numeric entities. If there are fewer than eight
     * parts, or the width or height is not an integer, setData is not reached: the fields keep
     * their defaults and preview stays null.
     */
    public RichEmbed(RichEditText editor, CharSequence output) {
        
        String delim1 = "&#65535;";
        String delim2 = "&#65534;";
        if (output instanceof Spanned) {
            delim1 = "\uFFFF";
            delim2 = "\uFFFE";
        }
        
        Matcher m = Pattern.compile(delim1).matcher(output);
        // The outer U+FFFF markers are removed, and the rest is split on U+FFFE.
        String clean = m.replaceAll("");
        m = Pattern.compile(delim2).matcher(clean);
        List<String> parts = new ArrayList<String>();
        int start = 0;
        while (m.find()) {
            parts.add(clean.subSequence(start, m.start()).toString());
            start = m.end();
        }
        // The text after the last delimiter is always added, so input with no delimiter gives a
        // single part.
        parts.add(clean.subSequence(start, clean.length()).toString());
        
        // Parts beyond the eighth are ignored.
        if (parts.size() >= 8) {
            try {
                setData(editor, parts.get(0), parts.get(1), parts.get(2), parts.get(3), parts.get(4), parts.get(5), Integer.parseInt(parts.get(6)), Integer.parseInt(parts.get(7)), null);
            }
            catch (Exception e) {
                if (AppLog.level <= Log.ERROR) {
                    AppLog.error("RichEditText", "Rich Text Embed output string parsing error: ", e);                    
                }
            }
        }
    }
    
    /**
     * render reads editor, title, subtitle and image, so it runs after they are assigned. This
     * overload leaves imageWidth and imageHeight as they were.
     */
    public void setData(RichEditText editor, String title, String description, String imageUrl, String url, String subtitle, String type, BitmapDrawable image) {
        this.editor = editor;
        this.url = url;
        this.imageUrl = imageUrl;
        this.title = title;
        this.embedType = type;
        this.subtitle = subtitle;
        this.description = description;
        this.image = image;
        this.preview = render();
    }


    /**
     * Like the other overload, but it also records the embed image's pixel size for serialize.
     * render doesn't read that size, so it is assigned afterwards.
     */
    public void setData(RichEditText editor, String title, String description, String imageUrl, String url, String subtitle, String type, int embedImgWidth, int embedImgHeight, BitmapDrawable image) {
        this.editor = editor;
        this.url = url;
        this.imageUrl = imageUrl;
        this.title = title;
        this.embedType = type;
        this.subtitle = subtitle;
        this.description = description;
        this.image = image;
        this.preview = render();
        this.imageWidth = embedImgWidth;
        this.imageHeight = embedImgHeight;
    }

    public void setCallback(final TrackedSpanRange tracker) {
        callback = tracker;
    }
    
    public Bitmap render() {
        // A new bitmap is allocated on every call; for size 600 it is 600x200.
        Bitmap bitmap = Bitmap.createBitmap(size, imageSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        
        // A drawable without a bitmap counts as no image, so the text spans the full width and is
        // centered.
        boolean hasImage = image != null && image.getBitmap() != null;
        
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.FILL);
        canvas.drawRect(new Rect(0, 0, size, imageSize), paint);
        if (hasImage) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(new Rect(0, 0, imageSize, imageSize), paint);
            
            Bitmap temp = image.getBitmap();
            int w = temp.getWidth();
            int h = temp.getHeight();
            // The shorter side is scaled to imageSize, keeping the aspect ratio, and then the
            // centered square is cropped. With imageSize 200, a 400x200 image stays 400x200 and is
            // cropped from x 100; a 100x300 image becomes 200x600 and is cropped from y 200.
            if (w > h) {
                w = (int) (w * ((float)imageSize / (float)h));
                h = imageSize;
            }
            else {
                h = (int) ((float)imageSize / (float)w * h);
                w = imageSize;
            }
            
            temp = Bitmap.createScaledBitmap(temp, w, h, false);
            temp = Bitmap.createBitmap(temp, (w - imageSize) / 2, (h - imageSize) / 2, imageSize, imageSize);
            canvas.drawBitmap(temp, 0f, 0f, null);
        }
        
        paint.setColor(Color.GRAY);
        paint.setStyle(Style.STROKE);
        
        // The border is inset by one pixel so the right and bottom strokes fall inside the bitmap.
        canvas.drawRect(new RectF(0, 0, size - 1, imageSize - 1), paint);
        
        // xsize is 1.5 paddings, which is 30 for padding 20. The two diagonals then run from
        // (578,7) to (593,22) and from (578,22) to (593,7) on a 600-wide card.
        int xsize = 3 * padding / 2;
        canvas.drawLine(size - 3 * xsize / 4, 1 * xsize / 4, size - 1 * xsize / 4, 3 * xsize / 4, paint);
        canvas.drawLine(size - 3 * xsize / 4, 3 * xsize / 4, size - 1 * xsize / 4, 1 * xsize / 4, paint);
        
        TextPaint tPaint = new TextPaint();
        tPaint.setColor(Color.BLACK);
        tPaint.setStyle(Style.FILL_AND_STROKE);
        tPaint.setTextAlign(Align.LEFT);
        
        if (editor != null)
        {
            // Title text is 5 pixels larger than the editor text; without an editor, the TextPaint
            // default size is used.
            tPaint.setTextSize(editor.getTextSize() + 5f);
        }
        
        // With an image, the text starts right of the thumbnail and is left-aligned; otherwise it
        // is centered across the card.
        int imageOffset = hasImage ? imageSize : 0;
        
        StaticLayout tLayout = null;
        int titleHeight = 0;
        if (!Utils.isEmptyString(title))
        {
            //Create the title layout
            tLayout = new StaticLayout(title, tPaint, size - padding * 2 - imageOffset, imageOffset == 0 ? Alignment.ALIGN_CENTER : Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
    
            titleHeight = tLayout.getHeight();
            int lineHeight = (int) ((float)titleHeight/tLayout.getLineCount());
            
            //Check that the title is not too big
            if (titleHeight > imageSize - padding * 2 - lineHeight) {
                int charLimit = tLayout.getLineStart((int) ((imageSize - padding * 2) / ((float)titleHeight/tLayout.getLineCount())) - 1);
                String ellipsis = title.substring(0, charLimit) + "\u2026";
                tLayout = new StaticLayout(ellipsis, tPaint, size - padding * 2 - imageOffset, imageOffset == 0 ? Alignment.ALIGN_CENTER : Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
    
                
                //Since the ... take up space
                if (tLayout.getHeight() > imageSize - padding * 2 - lineHeight) {
                    ellipsis = title.substring(0, charLimit - 1) + "\u2026";
                    tLayout = new StaticLayout(ellipsis, tPaint, size - padding * 2 - imageOffset, imageOffset == 0 ? Alignment.ALIGN_CENTER : Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
                }
                
                titleHeight = tLayout.getHeight();
            }
        }
        
        StaticLayout sLayout = null;
        int summaryOffset = 0;
        if (!Utils.isEmptyString(subtitle))
        {
            tPaint.setColor(Color.BLUE);
            
            //Create the summary layout
            sLayout = new StaticLayout(subtitle, tPaint, size - 2 * padding - imageOffset, imageOffset == 0 ? Alignment.ALIGN_CENTER : Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
            summaryOffset = sLayout.getHeight();
            
            // When title and subtitle together overflow, the shared paint shrinks by 5 pixels.
            // This affects only the subtitle, because the title layout is already built.
            if (titleHeight + summaryOffset > imageSize - padding * 2)
            {
                tPaint.setTextSize(tPaint.getTextSize() - 5f);
                sLayout = new StaticLayout(subtitle, tPaint, size - 2 * padding - imageOffset, imageOffset == 0 ? Alignment.ALIGN_CENTER : Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
                summaryOffset = sLayout.getHeight();
                
                //Check if the summary box is still too large
                if (titleHeight + summaryOffset > imageSize - padding * 2)
                {
                    // maxLine counts the subtitle lines that fit under the title. With inner
                    // height 160, a 100-pixel title and 25-pixel lines it is 2, so the cut falls
                    // at the start of line index 1, keeping one line plus an ellipsis.
                    int maxLine = (int) ((imageSize - padding * 2 - titleHeight) / ((float)summaryOffset / sLayout.getLineCount()));
                    int lineIndex = maxLine > 0 ? maxLine-1 : 0;
                    int charLimit = sLayout.getLineStart(lineIndex);
                    
                    // A cut at character 0 would leave only an ellipsis, so no subtitle is drawn.
                    if (charLimit == 0) {
                        sLayout = null;
                    }
                    else {
                        String ellipsis = subtitle.substring(0, charLimit) + "\u2026";
                        sLayout = new StaticLayout(ellipsis, tPaint, size - padding * 2 - imageOffset, imageOffset == 0 ? Alignment.ALIGN_CENTER : Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
                        
                        // If this is too big shorten more. (May be off by a line)
                        if (sLayout.getHeight() + titleHeight > imageSize - padding * 2) {
                            int lessCharLimit = charLimit > 0 ? charLimit-1 : 0;
                            ellipsis = subtitle.substring(0, lessCharLimit) + "\u2026";
                            sLayout = new StaticLayout(ellipsis, tPaint, size - padding * 2 - imageOffset, imageOffset == 0 ? Alignment.ALIGN_CENTER : Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
                        }
                        summaryOffset = sLayout.getHeight();
                    }
                }
            }
        }
        //We want them centered
        int yOffset = (imageSize - padding * 2 - (titleHeight + summaryOffset)) / 2;
        // yOffset centers the text block inside the padding. For inner height 160 and 100 pixels
        // of text it is 30, so the title starts at y 50 with padding 20.
        if (tLayout != null) {
            canvas.save();
            canvas.translate(padding + imageOffset, padding + yOffset);
            tLayout.draw(canvas);
            canvas.restore();
        }
        if (sLayout != null) {
            canvas.save();
            // The subtitle sits directly below the title's final height.
            canvas.translate(padding + imageOffset, yOffset + padding + titleHeight);
            sLayout.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
    
    /**
     * The fields are written in the order the parsing constructor reads them. Width and height
     * come from the drawable when there is one, otherwise from the stored size, and are 0 when
     * unknown.
     */
    public String serialize() {
        int w = 0;
        int h = 0;
        
        if (image != null) {
            w = image.getIntrinsicWidth();
            h = image.getIntrinsicHeight();
        } else {
            if (imageWidth >= 0) {
                w = imageWidth;
            }
            if (imageHeight >= 0) {
                h = imageHeight;
            }
        }
        
        return "\uFFFF" + title + "\uFFFE" + description + "\uFFFE" + imageUrl + "\uFFFE" + url + "\uFFFE" + subtitle + "\uFFFE" + embedType + "\uFFFE" + w + "\uFFFE" + h + "\uFFFF";
    }
    
    @Override
    public String toString() {
        return embedType + " - title = " + title + ", imgurl = " + imageUrl + ", " + url;
    }
}
