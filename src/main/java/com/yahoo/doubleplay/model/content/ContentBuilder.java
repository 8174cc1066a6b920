/*
 * Collects values for a Content through chained with* calls; each call stores one value and
 * returns the same builder, and build() copies the values into a new Content. build() reads the
 * builder's current state each time it runs, so a builder can be reused or changed between builds.
 * Each build gets a fresh Content, but objects such as poll and author are passed by reference and
 * not copied. Which Content field a value reaches is set only by the assignments in build(), so
 * check there before renaming or adding a field.
 */
package com.yahoo.doubleplay.model.content;

public class ContentBuilder {
    private String id;
    private String title;
    private String publishedAt;
    private String source;
    /**
     * Body defaults to an empty string rather than null, so a Content built without withBody gets
     * "" in the field that body feeds.
     */
    private String body = "";
    private String subtitle;
    private String category;
    private String imageUrl;
    private String thumbnailUrl;
    private long timestamp;
    private String canonicalUrl;
    private String section;
    private String subcategory;
    private String region;
    private String language;
    private String contentType;
    private String externalId;
    /**
     * -1 is the value build() passes on when withSortOrder is never called.
     */
    private int sortOrder = -1;
    /**
     * No with* method sets read, so each built Content gets false for it.
     */
    private boolean read = false;
    private boolean saved = false;

    /**
     * Unset ints default to 0, so build() passes 0 for any dimension or count that was not given.
     */
    private int width, height;
    private String attribution, kicker, deeplink;
    private int viewCount, shareCount;
    private boolean sponsored;
    private int position;
    private String link;
    private Poll poll;
    private AuthorData author;
    private String summary;

    public ContentBuilder withId(String id) {
        this.id = id;
        return this;
    }

    public ContentBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public ContentBuilder withPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
        return this;
    }

    public ContentBuilder withSource(String source) {
        this.source = source;
        return this;
    }

    public ContentBuilder withBody(String body) {
        this.body = body;
        return this;
    }

    public ContentBuilder withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ContentBuilder withCategory(String category) {
        this.category = category;
        return this;
    }

    public ContentBuilder withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ContentBuilder withThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    public ContentBuilder withTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ContentBuilder withCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
        return this;
    }

    public ContentBuilder withSection(String section) {
        this.section = section;
        return this;
    }

    public ContentBuilder withSubcategory(String subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    public ContentBuilder withRegion(String region) {
        this.region = region;
        return this;
    }

    public ContentBuilder withLanguage(String language) {
        this.language = language;
        return this;
    }

    public ContentBuilder withContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public ContentBuilder withExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    /**
     * The value is stored as given with no range check, so -1 or any other number passes through
     * to build().
     */
    public ContentBuilder withSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public ContentBuilder withSaved(boolean saved) {
        this.saved = saved;
        return this;
    }

    public ContentBuilder withWidth(int width) {
        this.width = width;
        return this;
    }

    public ContentBuilder withHeight(int height) {
        this.height = height;
        return this;
    }

    public ContentBuilder withAttribution(String attribution) {
        this.attribution = attribution;
        return this;
    }

    public ContentBuilder withKicker(String kicker) {
        this.kicker = kicker;
        return this;
    }

    public ContentBuilder withDeeplink(String deeplink) {
        this.deeplink = deeplink;
        return this;
    }

    public ContentBuilder withViewCount(int viewCount) {
        this.viewCount = viewCount;
        return this;
    }

    public ContentBuilder withShareCount(int shareCount) {
        this.shareCount = shareCount;
        return this;
    }

    public ContentBuilder withSponsored(boolean sponsored) {
        this.sponsored = sponsored;
        return this;
    }

    public ContentBuilder withPosition(int position) {
        this.position = position;
        return this;
    }

    public ContentBuilder withLink(String link) {
        this.link = link;
        return this;
    }

    public ContentBuilder withPoll(Poll poll) {
        this.poll = poll;
        return this;
    }

    public ContentBuilder withAuthor(AuthorData author) {
        this.author = author;
        return this;
    }

    public ContentBuilder withSummary(String summary) {
        this.summary = summary;
        return this;
    }

    /**
     * Every call creates a new Content and assigns its fields directly, one by one, instead of
     * through setters. No value is checked, so unset strings reach it as null, except body, which
     * is "".
     */
    public Content build() {
        Content c = new Content();
        c.uuid = id;
        c.title = title;
        c.link = publishedAt;
        c.type = source;
        c.summary = body;
        c.summarySource = subtitle;
        c.body = category;
        c.mediaJson = imageUrl;
        c.category = thumbnailUrl;
        // timestamp is a long and is copied as is; if it was never set it is 0.
        c.publishedAt = timestamp;
        c.authorName = subcategory;
        c.fallbackImageUrl = region;
        c.heroImageUrl = language;
        c.imageUrl = contentType;
        c.secondaryImage = kicker;
        c.tertiaryImage = deeplink;
        c.cinemagraphUrl = externalId;
        c.cinemagraphPlay = sortOrder;
        c.read = read;
        c.saved = saved;
        c.mainImageHeight = width;
        c.mainImageWidth = height;
        c.videoHeight = viewCount;
        c.videoWidth = shareCount;
        c.contextId = attribution;
        c.expanded = sponsored;
        c.position = position;
        c.pollId = link;
        // The Poll object itself is stored, so later changes to it show in the built Content.
        c.presentation = poll;
        c.authorId = summary;
        // author is shared by reference in the same way.
        c.author = author;
        return c;
    }
}
