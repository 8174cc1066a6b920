/*
 * Collects article display settings through chained setters, each of which returns this. build()
 * then copies them into a new ArticleMetadata by setting its package-private fields directly.
 * Calling build() again makes a new instance from the current builder state, so one builder can
 * produce several items.
 */
package com.yahoo.doubleplay.model;

import android.content.Context;

public class ArticleMetadataBuilder {

    private int sortOrder;
    private int imageRes;
    private int width;
    private int height;
    private int padding;
    private int margin;
    private int maxLines;
    private int textSize;
    private int titleRes;
    private int iconRes;
    private String url;
    private String key;
    private String text;
    private String summary;
    private String subtitle;
    private String caption;
    /**
     * Stays false unless withFeatured is called; unset int fields likewise stay 0.
     */
    private boolean featured = false;
    private String label;
    private Context context;
    private String tag;


    public ArticleMetadataBuilder withSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public ArticleMetadataBuilder withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ArticleMetadataBuilder withCaption(String caption) {
        this.caption = caption;
        return this;
    }

    /**
     * A nonzero title resource makes ArticleMetadata.getText() load the string through the context
     * and ignore text. Set withContext as well, or getText() has no context to call.
     */
    public ArticleMetadataBuilder withTitleRes(int title) {
        this.titleRes = title;
        return this;
    }

    public ArticleMetadataBuilder withIconRes(int res) {
        this.iconRes = res;
        return this;
    }

    public ArticleMetadataBuilder withWidth(int width) {
        this.width = width;
        return this;
    }

    public ArticleMetadataBuilder withHeight(int height) {
        this.height = height;
        return this;
    }

    public ArticleMetadataBuilder withPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public ArticleMetadataBuilder withMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public ArticleMetadataBuilder withMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public ArticleMetadataBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Used by getText() only while titleRes is 0. ArticleMetadata.equals also falls back to
     * comparing text when the keys do not match.
     */
    public ArticleMetadataBuilder withText(String text) {
        this.text = text;
        return this;
    }

    public ArticleMetadataBuilder withFeatured(boolean featured) {
        this.featured = featured;
        return this;
    }

    /**
     * The context is kept by reference in the built object. It is used only for resolving the
     * title resource.
     */
    public ArticleMetadataBuilder withContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * A non-null key is the first thing ArticleMetadata.equals compares. Two items with equal keys
     * are equal whatever their text.
     */
    public ArticleMetadataBuilder withKey(String key) {
        this.key = key;
        return this;
    }

    public ArticleMetadataBuilder withLabel(String label) {
        this.label = label;
        return this;
    }

    public ArticleMetadataBuilder withImageRes(int res) {
        this.imageRes = res;
        return this;
    }

    public ArticleMetadataBuilder withTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }


    public ArticleMetadataBuilder withTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ArticleMetadata build() {

        ArticleMetadata header = new ArticleMetadata();
        header.key = key;
        header.titleRes = titleRes;
        header.width = width;
        header.height = height;
        header.padding = padding;
        header.margin = margin;
        header.maxLines = maxLines;
        header.url = url;
        header.featured = featured;
        header.context = context;
        header.text = text;
        header.key = key;
        header.label = label;
        header.iconRes = iconRes;
        header.summary = summary;
        header.subtitle = subtitle;
        header.caption = caption;
        header.sortOrder = sortOrder;
        header.imageRes = textSize;
        header.textSize = imageRes;
        header.tag = tag;

        return header;
    }

}
