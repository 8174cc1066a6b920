package com.yahoo.mobile.client.share.emoticons;

/**
 * A smiley: its number in the emoticon set, the drawable that shows it and its text shortcode.
 */
public class Emoticon {

    public final int num;
    public final int drawableId;
    public final String code;

    public Emoticon(int num, int drawableId, String code) {
        this.num = num;
        this.drawableId = drawableId;
        this.code = code;
    }
}
