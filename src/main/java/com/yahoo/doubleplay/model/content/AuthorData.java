package com.yahoo.doubleplay.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An article's author as the stream's "authors" section and the author_data table hold it: id,
 * name, title, bio, profile, signature and background image urls, and the author's aliases.
 */
public class AuthorData implements Tagged, Parcelable {

    public static final Parcelable.Creator CREATOR = new AuthorDataCreator();

    private String authorId;
    private String authorName;
    private String authorTitle;
    private String authorBio;
    private String profileUrl;
    private String signUrl;
    private String bgUrl;
    private List<ContentSource> aliases = new ArrayList<ContentSource>();

    public AuthorData() {
    }

    public AuthorData(String authorId, String authorName, String authorTitle, String authorBio,
            String profileUrl, String signUrl, String bgUrl) {
        this.authorId = authorId;
        this.authorName = authorName;
        this.authorTitle = authorTitle;
        this.authorBio = authorBio;
        this.profileUrl = profileUrl;
        this.signUrl = signUrl;
        this.bgUrl = bgUrl;
    }

    AuthorData(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString());
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        authorId = JsonUtils.optString(json, "author_id");
        authorName = JsonUtils.optString(json, "author_name");
        authorTitle = JsonUtils.optString(json, "author_title");
        authorBio = JsonUtils.optString(json, "author_bio");
        profileUrl = JsonUtils.optString(json, "author_profile_url");
        signUrl = JsonUtils.optString(json, "author_sign_url");
        bgUrl = JsonUtils.optString(json, "author_bg_url");
        JSONArray aliasArray = JsonUtils.optJsonArray(json, "aliases");
        if (aliasArray != null) {
            for (int i = 0; i < aliasArray.length(); i++) {
                ContentSource alias = new ContentSource();
                alias.parseJson(aliasArray.getJSONObject(i));
                aliases.add(alias);
            }
        }
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    /** The first word of the name. */
    public String getFirstName() {
        if (authorName == null) {
            return null;
        }
        int space = authorName.indexOf(' ');
        return space < 0 ? authorName : authorName.substring(0, space);
    }

    /** The name after its first word, or null when the name is one word. */
    public String getLastName() {
        if (authorName == null || authorName.indexOf(' ') < 0) {
            return null;
        }
        return authorName.substring(authorName.indexOf(' ') + 1);
    }

    public String getAuthorTitle() {
        return authorTitle;
    }

    public String getAuthorBio() {
        return authorBio;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public List<ContentSource> getAliases() {
        return aliases;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorId);
        dest.writeString(authorName);
        dest.writeString(authorTitle);
        dest.writeString(authorBio);
        dest.writeString(profileUrl);
        dest.writeString(signUrl);
        dest.writeString(bgUrl);
    }
}
