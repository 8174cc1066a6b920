package com.yahoo.doubleplay.model.content;

import com.yahoo.mobile.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a related story for content
 */
public class RelatedStory implements Comparable
{

    /**
     * This is a raw Comparable, so comparing with anything other than a RelatedStory throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another)
    {
        return compareDates((RelatedStory)another);
    }

    /**
     * Constructor
     *
     * @param title       Title
     * @param publishedAt Published At
     * @param type        Type
     * @param summary     Summary
     * @param images      Images
     * @param link        Link
     */
    public RelatedStory(String title, Long publishedAt, String type, String summary, List<Image> images, String link)
    {
        this.title = title;
        this.publishedAt = publishedAt;
        this.type = type;
        this.summary = summary;
        this.images = images;
        this.link = link;
    }

    /**
     * @return the title
     */
    public String getTitle()
    {
        return this.title;
    }

    /**
     * @return the summary
     */
    public String getSummary()
    {
        return summary;
    }

    /**
     * @return the link
     */
    public String getLink()
    {
        return link;
    }

    /**
     * @return the images
     */
    public List<Image> getImages()
    {
        return images;
    }

    /**
     * @return The published date
     */
    public Long getPublishedAt()
    {
        return publishedAt;
    }

    /**
     * Compares the published_at dates
     *
     * @param relatedStory the story to compare this one to
     *
     * @return a comparable value
     */
    public int compareDates(RelatedStory relatedStory)
    {
        // Orders newest first, so an earlier story compares greater. For example, this story at
        // 100 and the other at 200 returns 1, so 200 sorts before 100. Both publishedAt values
        // must be non-null.
        return this.publishedAt.longValue() < relatedStory.publishedAt.longValue() ? 1
                : this.publishedAt.longValue() == relatedStory.publishedAt.longValue() ? 0 : -1;
    }

    /**
     * Takes a json string and parses it into a list of RelatedStory objects
     *
     * @param relatedList String value
     *
     * @return A list of RelatedStory objects
     *
     * @throws JSONException on Exception
     */
    public static List<RelatedStory> parseList(String relatedList) throws JSONException
    {
        // A null string gives an empty list, and malformed JSON throws JSONException.
        List<RelatedStory> stories = new ArrayList<RelatedStory>();

        JSONArray relatedArray = null;

        if (relatedList != null) {
            relatedArray = new JSONArray(relatedList);
        }

        if (relatedArray != null) {
            for (int i = 0; i < relatedArray.length(); i++) {
                JSONObject story = relatedArray.getJSONObject(i);

                String title = JsonUtils.optString(story, "title");
                // Read as an int and widened, so publishedAt is never null for parsed stories.
                Long publishedAt = (long)(JsonUtils.optInt(story, "published_at"));
                String type = JsonUtils.optString(story, "type");
                String summary = JsonUtils.optString(story, "summary");
                String link = JsonUtils.optString(story, "link");

                List<Image> images = new ArrayList<Image>();
                JSONObject mainImages = JsonUtils.optJsonObject(story, "main_image");
                if (mainImages != null) {
                    // Each story gets at most one image, taken from main_image.
                    images.add(Image.fromJson(mainImages));
                }

                RelatedStory relatedStory = new RelatedStory(title, publishedAt, type, summary, images, link);
                stories.add(relatedStory);
            }
        }

        // Sorts newest first. Collections.sort is stable, so stories with equal timestamps keep
        // their JSON order.
        Collections.sort(stories);
        return stories;
    }

    private String title;
    private String type;
    private String summary;
    private String link;
    private Long publishedAt;
    /**
     * The constructor always overwrites this, possibly with null.
     */
    private List<Image> images = new ArrayList<Image>();

}
