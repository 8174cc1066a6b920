package com.yahoo.doubleplay.model;

import android.content.Context;

public class ArticleMetadata {


    int imageRes;
    int width;
    int height;
    int padding;
    int margin;
    int maxLines;
    int textSize;
    int titleRes;
    int iconRes;
    String text;
    String url;
    String key;
    String summary;
    String subtitle;
    String caption;
    int sortOrder;
    Context context;
    boolean featured;
    String label;
    String tag;


    public String getKey() {
        return key;
    }

    public String getText() {
        // A non-zero titleRes overrides text. In that case context must be set, since the string
        // resource is read through it.
        return titleRes == 0 ? text : context.getResources().getString(titleRes);
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getWidth() {
        return width;
    }

    public int getMargin() {
        return margin;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public boolean isFeatured() {
        return featured;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ArticleMetadata) {
            ArticleMetadata other = (ArticleMetadata) o;
            // Equal when either the non-null keys or the texts match, so two items with null keys
            // are equal only when their texts match. The other side's text is resolved through
            // getText(), while this side uses its raw field.
            return (this.key != null && this.key.equals(other.getKey())) ||
                    ((this.text == null) ? other.getText() == null : this.text.equals(other.getText()));
        }
        return false;
    }

}
