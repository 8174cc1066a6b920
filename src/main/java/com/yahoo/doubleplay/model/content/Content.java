package com.yahoo.doubleplay.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.util.JsonUtils;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a card in the content feed, such as a story, a slideshow or a video.
 */
public class Content implements Parcelable
{

    /**
     * Android finds this field by name when unparceling, so it has to stay public, static and
     * named CREATOR.
     */
    public static final Creator<Content> CREATOR = new ContentCreator();

    /**
     * Unique content identifier
     */
    String uuid;

    /**
     * Title
     */
    String title;

    /**
     * Link to the content
     */
    String link;

    /**
     * Type of the content (story, cavideo, slideshow, etc)
     */
    String type;

    /**
     * Carried through the parcel but never set by parseFromJson, so content built from JSON keeps
     * rank 0.
     */
    private int rank;

    /**
     * Summary text
     */
    String summary = "";

    /**
     * Source of the summary text
     */
    String summarySource;

    /**
     * The content body text
     */
    String body;

    /**
     * The date on which the content was published.
     */
    long publishedAt;

    /**
     * An array of user interests for this content, if any
     */
    private List<UserInterest> userInterests = new ArrayList<UserInterest>();

    /**
     * The name of the author
     */
    String authorName;

    /**
     * The id of the author
     */
    String authorId;

    /**
     * The optional url for the hero image (full resolution) for this content
     */
    String heroImageUrl;

    /**
     * The optional url for the square image for this content.
     */
    String fallbackImageUrl;

    /**
     * The optional url for the fit-to-width image for this content.
     */
    String imageUrl;

    /**
     * The optional url for a content image.
     */
    String secondaryImage;

    /**
     * The context id of this content.
     */
    String contextId;

    /**
     * The category this story was pulled from.
     */
    String category;

    /**
     * Flag set to indicate if this content has been read by the user
     */
    boolean read = false;

    /**
     * Flag set to indicate if this content has been saved by the user
     */
    boolean saved = false;

    /**
     * Flag set to indicate if this content has been hidden
     */
    private boolean hidden;

    private float scale = 2.0f;

    /**
     * The images of this slideshow, parsed lazily from the media JSON.
     */
    private List<Image> images;

    /**
     * The optional url for a second additional content image.
     */
    String tertiaryImage;

    Poll presentation;

    /**
     * Represents a poll id attached to the content
     */
    String pollId;

    /**
     * Represents the height of the main image
     */
    int mainImageHeight;

    /**
     * Represents the width of the main image
     */
    int mainImageWidth;

    /**
     * Height of the last parsed additional image
     */
    int videoHeight;

    /**
     * Width of the last parsed additional image
     */
    int videoWidth;

    /**
     * Represents the cinemagraph URL, when present
     */
    String cinemagraphUrl;

    /**
     * Represents the cinemagraph play value, when present
     */
    int cinemagraphPlay;

    /**
     * Represents video data, when present
     */
    private VideoStream videoStream;

    /**
     * Place holder for JSON media block from backend
     */
    String mediaJson;

    /**
     * Represents this article author data
     */
    AuthorData author;

    /**
     * Parcelable constructor
     *
     * @param in the parcel from which the object data is read
     */
    protected Content(Parcel in)
    {
        // Reads must follow writeToParcel field for field and type for type, because any other
        // order shifts every later value. Fields not in the parcel, such as contextId, category,
        // heroImageUrl, pollId, the image sizes and hidden, come back as Java defaults.
        this.uuid = in.readString();
        this.title = in.readString();
        this.link = in.readString();
        this.type = in.readString();
        this.rank = in.readInt();
        this.summary = in.readString();
        this.summarySource = in.readString();
        this.body = in.readString();
        this.mediaJson = in.readString();
        this.publishedAt = in.readLong();
        // readList appends into the list it is given, so it needs a fresh list.
        this.userInterests = new ArrayList<UserInterest>();
        in.readList(this.userInterests, UserInterest.class.getClassLoader());
        this.authorName = in.readString();
        this.fallbackImageUrl = in.readString();
        this.imageUrl = in.readString();
        this.cinemagraphUrl = in.readString();
        this.cinemagraphPlay = in.readInt();
        // writeToParcel boxes the primitive flags with writeValue, so they come back as Boolean
        // and are unboxed here.
        this.read = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.saved = (Boolean)in.readValue(Boolean.class.getClassLoader());
        // After unparceling, images is null if it was null when written, so getImages can still
        // parse mediaJson. Otherwise getImages returns what came through the parcel.
        this.images = in.readArrayList(Image.class.getClassLoader());
        in.readParcelable(VideoStream.class.getClassLoader());
    }

    /**
     * Default no-arg constructor.
     */
    public Content()
    {
    }

    /**
     * Never returns null and never throws. A parse failure leaves a partly filled Content.
     */
    public static Content fromJson(JSONObject json)
    {
        Content content = new Content();
        content.parseFromJson(json);
        return content;
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    /**
     * @return the title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @return the link
     */
    public String getLink()
    {
        return link;
    }

    /**
     * @return the contentType
     */
    public String getType()
    {
        return type;
    }

    /**
     * @return related article id, if present
     */
    public String getContextId()
    {
        return contextId;
    }

    /**
     * Sets the context id, if any present
     *
     * @param contextId the contextId
     */
    public void setContextId(String contextId)
    {
        this.contextId = contextId;
    }

    /**
     * @return if this content has been expanded
     */
    public boolean isExpanded()
    {
        return expanded;
    }

    /**
     * Marks that this content has been expanded by user
     *
     * @param expanded on or off
     */
    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    /**
     * @return the position where this content appears
     */
    public int getPosition()
    {
        return position;
    }

    /**
     * Sets the position where this content appears
     *
     * @param position the position of this content
     */
    public void setPosition(int position)
    {
        this.position = position;
    }

    /**
     * @return the content type
     */
    public String getContentType()
    {
        return this.getType();
    }

    /**
     * @return indication if this content is a "cavideo" video
     */
    public boolean isCaVideo()
    {
        // A null type counts as neither a cavideo nor a slideshow.
        return type != null ? type.equals("cavideo") : false;
    }

    /**
     * @return indication if this content is a slideshow
     */
    public boolean isSlideshow()
    {
        return type != null ? type.equals("slideshow") : false;
    }

    /**
     * @return The date this content was published
     */
    public long getPublishedAt()
    {
        return publishedAt;
    }

    /**
     * @return the summary
     */
    public String getSummary()
    {
        return this.summary;
    }

    /**
     * @return the summarySource
     */
    public String getSummarySource()
    {
        return this.summarySource;
    }

    /**
     * @return the user interests, if any
     */
    public List<UserInterest> getUserInterests()
    {
        return userInterests;
    }

    /**
     * @return true if content has interests, false otherwise
     */
    public boolean hasUserInterests()
    {
        List<UserInterest> interests = this.getUserInterests();
        // Returns false for a null list as well as for an empty one.
        return interests != null && interests.size() > 0;
    }

    /**
     * @param interests the user interests
     */
    public void setUserInterests(List<UserInterest> interests)
    {
        // Keeps the caller's list reference.
        userInterests = interests;
    }

    /**
     * @return content uuid
     */
    public String getUuid()
    {
        return uuid;
    }

    /**
     * @return The name of the author, if present
     */
    public String getAuthorName()
    {
        return authorName;
    }

    /**
     * @return if present the url of the hero image (full res) for this conent
     */
    public String getHeroImageUrl()
    {
        return heroImageUrl;
    }

    public void setHeroImageUrl(String url)
    {
        heroImageUrl = url;
    }

    public void setFallbackImageUrl(String url)
    {
        fallbackImageUrl = url;
    }

    /**
     * @return if present the url of a square image for this content
     */
    public String getFallbackImageUrl()
    {
        return fallbackImageUrl;
    }

    /**
     * Sets the url for the primary image
     *
     * @param url the url
     */
    public void setImageUrl(String url)
    {
        imageUrl = url;
    }

    /**
     * @return if present the url of a fit-to-width image for this content
     */
    public String getImageUrl()
    {
        return imageUrl;
    }

    /**
     * @return if present the url of a content image
     */
    public String getSecondaryImage()
    {
        return secondaryImage;
    }

    /**
     * @return the url of the alternative content image
     */
    public String getTertiaryImage()
    {
        return tertiaryImage;
    }

    /**
     * @return if present the id of a poll for this content.
     */
    public String getPollId()
    {
        return pollId;
    }

    /**
     * @return if present the id of the content author.
     */
    public String getAuthorId()
    {
        return authorId;
    }

    /**
     * @return width of the main image
     */
    public int getMainImageWidth()
    {
        return mainImageWidth;
    }

    /**
     * @return hieght of the main image
     */
    public int getMainImageHeight()
    {
        return mainImageHeight;
    }

    /**
     * @return width of the video
     */
    public int getVideoWidth()
    {
        return videoWidth;
    }

    /**
     * @return hieght of the video
     */
    public int getVideoHeight()
    {
        return videoHeight;
    }

    /**
     * Parcelable describeContents
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Gets the media JSON
     * @return media JSON
     */
    public String getMediaJson()
    {
        return mediaJson;
    }

    /**
     * Sets the media JSON
     * @param json media JSON
     */
    public void setMediaJson(String json)
    {
        mediaJson = json;
    }

    /**
     * Sanitize fields in content
     */
    private void sanitizeFields()
    {
        // Only summary, title and authorName are escaped, and only during JSON parsing. Values
        // passed to the setters are stored as given, and null stays null.
        this.summary = (this.summary == null) ? null : StringUtils.unescapeHtml(this.summary);
        this.title = (this.title == null) ? null : StringUtils.unescapeHtml(this.title);
        this.authorName = (this.authorName == null) ? null : StringUtils.unescapeHtml(this.authorName);
    }

    /**
     * Parcelable writeToParcel
     *
     * @param dest  the parcel
     * @param flags the flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This write order is the layout the Parcel constructor reads back. A field must be added
        // or removed in both places at the same position.
        dest.writeString(this.uuid);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.type);
        dest.writeInt(this.rank);
        dest.writeString(this.summary);
        dest.writeString(this.summarySource);
        dest.writeString(this.body);
        dest.writeString(this.mediaJson);
        dest.writeLong(this.publishedAt);
        dest.writeList(this.userInterests);
        dest.writeString(this.authorName);
        dest.writeString(this.fallbackImageUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.cinemagraphUrl);
        dest.writeInt(this.cinemagraphPlay);
        dest.writeValue(this.read);
        dest.writeValue(this.saved);
        dest.writeList(this.images);
        // Holds a value only after getVideoStream has parsed one; otherwise a null is written.
        dest.writeParcelable(this.videoStream, 0);
    }

    /**
     * Setter for the read flag.
     *
     * @param read the flag to set
     */
    public void setRead(boolean read)
    {
        this.read = read;
    }

    /**
     * @return the read flag.
     */
    public boolean isRead()
    {
        return this.read;
    }

    /**
     * Setter for the saved flag.
     *
     * @param saved the flag to set
     */
    public void setSaved(boolean saved)
    {
        this.saved = saved;
    }

    /**
     * Setter for the hidden flag.
     *
     * @param hidden the flag to set
     */
    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    /**
     * Returns whether this content is hidden or not.
     *
     * @return if hidden attribute is set to true or false.
     */
    public boolean isHidden()
    {
        return hidden;
    }

    /**
     * @return the saved flag.
     */
    public boolean isSaved()
    {
        return this.saved;
    }

    /**
     * @return the cinemagraph URL, set if this is a cinemagraph
     */
    public String getCinemagraphUrl()
    {
        return cinemagraphUrl;
    }

    /**
     * @return the cinemagraph play location, set if this is a cinemagraph
     */
    public int getCinemagraphPlay()
    {
        return cinemagraphPlay;
    }

    /**
     * @return the slideshow images, or null if this content is not a slideshow
     */
    public List<Image> getImages()
    {
        // Parsed once from mediaJson and cached in images. Content that is not a slideshow always
        // gets null, even if images holds entries.
        if (isSlideshow()) {
            if ((images == null) && StringUtils.isNotBlank(mediaJson)) {
                try {
                    if (StringUtils.isNotBlank(mediaJson)) {
                        JSONArray json = new JSONArray(mediaJson);
                        int length = json.length();
                        images = new ArrayList<Image>(length);
                        for (int i = 0; i < length; ++i) {
                            JSONObject obj = json.getJSONObject(i);
                            images.add(Image.fromJson(obj));
                        }
                    }
                } catch (JSONException e) {
                    // If the array itself fails to parse, images stays null and the next call
                    // tries again. If an element fails, images keeps the entries parsed before it
                    // and is not parsed again.
                    CrashManager.handleSilentExceptionGlobal(e);
                }
            }
            return images;
        }
        return null;
    }

    public String getBody()
    {
        return body;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public void setType(String contentType)
    {
        this.type = contentType;
    }

    public Poll getPresentation()
    {
        return presentation;
    }

    public AuthorData getAuthor()
    {
        return author;
    }

    public VideoStream getVideoStream()
    {
        VideoStream stream = null;
        // Only cavideo content with a non-blank mediaJson has a stream, and the parsed stream is
        // cached.
        if ("cavideo".equals(type) && StringUtils.isNotBlank(mediaJson)) {
            if (videoStream == null) {
                try {
                    JSONArray json = new JSONArray(mediaJson);
                    videoStream = VideoStream.fromJson(json);
                } catch (Exception e) {
                    AppLog.error("Content", "Unable to parse JSON string to video stream.");
                    // A stream that will not parse downgrades the content to story. After that,
                    // isCaVideo is false and later calls return null without parsing again.
                    type = "story";
                    return stream;
                }
            }
            stream = videoStream;
        }
        return stream;
    }

    /**
     * Populates this content from its JSON representation.
     */
    private void parseFromJson(JSONObject json)
    {
        // Any exception is reported silently and stops the rest of the parse. Fields already read
        // keep their values, and sanitizeFields does not run.
        try {
            contextId = JsonUtils.optString(json, "context_id");
            title = JsonUtils.optString(json, "title");
            publishedAt = JsonUtils.optLong(json, "published_at");
            body = JsonUtils.optString(json, "content");
            summary = JsonUtils.optString(json, "summary");
            summarySource = JsonUtils.optString(json, "summary_source");
            uuid = JsonUtils.optString(json, "uuid");
            link = JsonUtils.optString(json, "link");
            type = JsonUtils.optString(json, "type");
            pollId = JsonUtils.optString(json, "poll_id");
            authorId = JsonUtils.optString(json, "author_id");

            // Author name precedence is author_info.name for magazine content, then author, then
            // publisher.
            if (JsonUtils.optBoolean(json, "magazine") &&
                    json.has("author_info")) {
                authorName = JsonUtils.optString(json.getJSONObject("author_info"),
                        "name");
            } else if  (json.has("author")) {
                authorName = JsonUtils.optString(json, "author");
            } else {
                authorName = JsonUtils.optString(json, "publisher");
            }
            category = JsonUtils.optString(json, "category");
            // A missing or blank category becomes "news".
            if (StringUtils.isBlank(category)) {
                category = "news";
            }

            // resolveType reads type, pollId and mediaJson, so it must run after those are parsed
            // above. It may rewrite type to story.
            resolveType(json);
            parseMainImage(json);
            parseCinemagraph(json);
            // Appends into the list created along with this object.
            parseUserInterests(json, userInterests);

            if (json.has("additional_images")) {
                parseAdditionalImages(json);
            }

            // Runs last so that the escaped values are the ones kept.
            sanitizeFields();

        } catch (Exception e) {
            CrashManager.handleSilentExceptionGlobal(e);
        }
    }

    /**
     * Leaves both cinemagraph fields untouched when the object is absent.
     */
    private void parseCinemagraph(JSONObject json) throws JSONException
    {
        JSONObject jcgraph = JsonUtils.optJsonObject(json, "cinemagraph");
        if (jcgraph != null) {
            cinemagraphUrl = JsonUtils.optString(jcgraph, "url");
            cinemagraphPlay = JsonUtils.optInt(jcgraph, "play");
        }
    }

    private void parseUserInterests(JSONObject json, List<UserInterest> interests) throws JSONException
    {
        // Every entity must be a JSON object. Anything else throws and ends the whole parse.
        JSONArray entities = JsonUtils.optJsonArray(json, "entities");
        if (entities != null) {
            for (int i = 0; i < entities.length(); ++i) {
                JSONObject entity = entities.getJSONObject(i);
                // The entity's "value" key becomes the vote, and the interest's own value stays
                // null.
                String vote = JsonUtils.optString(entity,
                        "value");
                UserInterest interest = new UserInterest(JsonUtils.optString(entity, "term"),
                        JsonUtils.optString(entity, "label"),
                        vote);
                interests.add(interest);
            }
        }
    }

    /**
     * When a kind of variant appears more than once, the last one wins. Only the fit-width
     * variant, or the original as fallback, sets the main image size.
     */
    private void parseMainImage(JSONObject json) throws JSONException
    {
        JSONObject mainImageObj = JsonUtils.optJsonObject(json, "main_image");
        JSONArray mainImages = JsonUtils.optJsonArray(mainImageObj, "resolutions");
        if (mainImages != null) {
            int len = mainImages.length();
            ImageVariant minRes = new ImageVariant();
            for (int i = 0; i < len; ++i) {
                JSONObject image = mainImages.getJSONObject(i);
                ImageVariant variant = ImageVariant.fromJson(image);
                if (variant.isOriginal()) {
                    heroImageUrl = variant.getUrl();
                    // keep the original in case no fit-to-width image can be used
                    minRes = variant;
                } else if (variant.isFitWidth()) {
                    imageUrl = variant.getUrl();
                    setMainImageSize(variant.getWidth(), variant.getHeight());
                } else {
                    if (variant.isSquareThumbnail()) {
                        fallbackImageUrl = variant.getUrl();
                    }
                }
            }
            // last ditch effort - use the original
            if (StringUtils.isBlank(imageUrl)) {
                // If the list had neither a fit-width nor an original variant, the url and size
                // come from a default-constructed ImageVariant.
                imageUrl = minRes.getUrl();
                setMainImageSize(minRes.getWidth(), minRes.getHeight());
            }
        }
    }

    /**
     * Uses only the first resolution of the entry and, as a side effect, stores its size as the
     * video size. For example, with two additional images the video size is that of the second
     * image.
     */
    private String parseResolutionUrl(JSONObject obj) throws JSONException
    {
        JSONArray resolutions = JsonUtils.optJsonArray(obj, "resolutions");
        if ((resolutions != null) && (resolutions.length() != 0)) {
            ImageVariant variant = ImageVariant.fromJson(resolutions.getJSONObject(0));
            String url = variant.getUrl();
            setVideoSize(variant.getWidth(), variant.getHeight());
            return url;
        }
        return null;
    }

    private void parseAdditionalImages(JSONObject json) throws JSONException
    {
        JSONArray additionalImages = JsonUtils.optJsonArray(json, "additional_images");
        if ((additionalImages != null) && (additionalImages.length() > 0)) {
            secondaryImage = parseResolutionUrl(additionalImages.getJSONObject(0));
            if (additionalImages.length() > 1) {
                tertiaryImage = parseResolutionUrl(additionalImages.getJSONObject(1));
            }
        }
    }

    private void resolveType(JSONObject json) throws JSONException
    {
        // mediaJson keeps the raw slideshow or streams array as text, for getImages and
        // getVideoStream to parse later. An empty array leaves mediaJson unset.
        if ("slideshow".equals(type)) {
            JSONArray slideshows = JsonUtils.optJsonArray(json, "slideshow");
            if ((slideshows != null) && (slideshows.length() > 0)) {
                // We piggy back the slideshow images on the content object
                mediaJson = slideshows.toString();
            }
        } else if ("cavideo".equals(type)) {
            JSONArray streams = JsonUtils.optJsonArray(json, "streams");
            if ((streams != null) && (streams.length() > 0)) {
                mediaJson = streams.toString();
            }
        }

        // For poll type if we don't have a poll ID, downgrade here
        if ("square_image_poll".equals(type) && StringUtils.isBlank(pollId)) {
            type = "story";
        }

        // For types other than poll, before/after and hero image without media, downgrade here.
        if (StringUtils.isBlank(mediaJson) &&
                !("square_image_poll".equals(type) || "before_after_swipe".equals(type) || "hero_image".equals(type))) {
            // For example, a slideshow whose "slideshow" array is empty ends up here as a story.
            // Poll, before/after and hero image types keep their type without media.
            type = "story";
        }
    }

    private void setMainImageSize(int width, int height)
    {
        mainImageWidth = width;
        mainImageHeight = height;
    }

    private void setVideoSize(int width, int height)
    {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * UI state only; neither parsed from JSON nor written to the parcel.
     */
    boolean expanded;
    int position;
}
