/*
 * Holds one photo result: full-size and thumbnail URLs with their dimensions, text metadata, and
 * position and selection state. Each URL getter returns an alternate value instead when its flag
 * is true, and the getValid variants normalize that URL through UrlUtils and return it only if
 * URLUtil accepts it. writeToParcel and the Parcel constructor must handle fields in the same
 * order, with a one-byte flag before each optional alternate URL. CREATOR uses PhotoDataCreator to
 * rebuild instances from that format.
 */
package com.yahoo.mobile.client.share.search.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import com.yahoo.mobile.client.share.search.util.UrlUtils;

/**
 * PhotoData - contains the attributes pertaining to photo. 
 */

public class PhotoData implements Parcelable {
	private String url;
	private int width;
	private int height;
	private String thumbnailUrl;
	private int thumbnailWidth;
	private int thumbnailHeight;
	private String caption;
	
	private String title;
	private String author;
    private String sourceUrl;
	
	/**
	 * Stays -1 until setPosition is called; it is not parceled, so a rebuilt instance is back at
	 * -1.
	 */
	private int position = -1;
	private boolean selected;
    private long timestamp;
    private String cacheKey;
	/**
	 * Each alternate value is used by its getter only while the matching flag is true; the flags
	 * are restored from a parcel.
	 */
	private String alternateUrl = null;
	private String alternateThumbnailUrl = null;
	private boolean alternateUrlSet;
	private boolean alternateThumbnailUrlSet;
	private String token;
	/**
	 * Defaults to empty rather than null; like position and selected, it is not written to the
	 * parcel.
	 */
	private String description = "";
    private String source = "";

	/**
	 * Title, author, source, sourceUrl and description are left at their defaults and filled by
	 * setters; both alternate flags start false, so the URL getters return the url and
	 * thumbnailUrl given here.
	 */
	public PhotoData(String url, int width, int height, 
			String thumbnailUrl, int thumbnailWidth, int thumbnailHeight,
			String caption, long timestamp, String cacheKey, String token) {
		this.url = url;
		this.width = width;
		this.height = height;
		this.thumbnailUrl = thumbnailUrl;
		this.thumbnailWidth = thumbnailWidth;
		this.thumbnailHeight = thumbnailHeight;
		alternateUrlSet = false;
		alternateThumbnailUrlSet = false;
		this.caption = caption;
		selected = false;
		this.cacheKey = cacheKey;
		this.token = token;
        this.timestamp = timestamp;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public int getPosition() {
		return position;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	public String getUrl() {
		// If alternate url is set use it instead.
		return alternateUrlSet ? alternateUrl : url;
	}
	
	public String getCacheKey() {
		return cacheKey;
	}
	
	/**
	 * Returns null when the effective URL is null or still fails URLUtil.isValidUrl after
	 * normalization; otherwise it returns the normalized form, not the stored string.
	 */
	public String getValidUrl() {
		if(getUrl() != null) {
			String cleanUrl = UrlUtils.normalizeUrl(getUrl());
			if(URLUtil.isValidUrl(cleanUrl)) {
				return cleanUrl;
			}
		}
		return null;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return author;
	}

	public int getThumbnailWidth() {
		return thumbnailWidth;
	}
	
	public int getThumbnailHeight() {
		return thumbnailHeight;
	}
	
	public String getThumbnailUrl() {
		// If alternate thumbnail url is set use it instead.
		return alternateThumbnailUrlSet ? alternateThumbnailUrl : thumbnailUrl;
	}
	
	/**
	 * Same rule as getValidUrl, applied to the effective thumbnail URL.
	 */
	public String getValidThumbnailUrl() {
		if(getThumbnailUrl() != null) {
			String cleanUrl = UrlUtils.normalizeUrl(getThumbnailUrl());
			if(URLUtil.isValidUrl(cleanUrl)) {
				return cleanUrl;
			}
		}
		return null;
	}

	/**
	 * Nothing written carries file descriptors, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Height comes before width: width 800, height 600 and caption "cat" give "600 X 800, cat"; a
	 * null caption appends the text "null".
	 */
	public String getSizeLabel() {
		StringBuilder sb = new StringBuilder();
		sb.append(height).append(" X ").append(width);
		sb.append(", ");
		sb.append(caption);
		
		return sb.toString();
	}
	
	public String getSource() { 
		return source;
	}
	
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * The order of writes here is the parcel format; the Parcel constructor reads in exactly this
	 * order, so any added or moved field must change both. Position, selected and description are
	 * not written.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
        out.writeLong(timestamp);
		out.writeString(url);
		out.writeInt(width);
		out.writeInt(height);
		out.writeString(thumbnailUrl);
		out.writeInt(thumbnailWidth);
		out.writeInt(thumbnailHeight);
		out.writeString(caption);
		out.writeString(source);
		out.writeString(title);
		out.writeString(author);
        out.writeString(sourceUrl);
		// writeValue records a type tag before the value, so the reader must use readValue with a
		// cast rather than readString.
		out.writeValue(cacheKey);
		out.writeValue(token);
		
		// One flag byte, 1 or 0, followed by the string only when the flag is 1; the reader checks
		// the byte first, so it reads no string when the alternate is absent.
		if (alternateUrlSet) {
			out.writeByte((byte) 1);
			out.writeString(alternateUrl);
		} else {
			out.writeByte((byte) 0);
		}
		
		if (alternateThumbnailUrlSet) {
			out.writeByte((byte) 1);
			out.writeString(alternateThumbnailUrl);
		} else {
			out.writeByte((byte) 0);
		}
	}
	
	/**
	 * Restores fields in writeToParcel's order. Fields that are not parceled keep their
	 * initializers: position -1, selected false, description empty, and each alternate URL null
	 * with its flag false unless its flag byte is positive.
	 */
	PhotoData(Parcel in) {
        timestamp = in.readLong();
		url = in.readString();
		width = in.readInt();
		height = in.readInt();
		thumbnailUrl = in.readString();
		thumbnailWidth = in.readInt();
		thumbnailHeight = in.readInt();
		caption = in.readString();
		source = in.readString();
		title = in.readString();
		author = in.readString();
        sourceUrl = in.readString();
		cacheKey = (String) in.readValue(String.class.getClassLoader());
		token = (String) in.readValue(String.class.getClassLoader());
	
		// Any positive byte counts as set, though writeToParcel writes only 1 or 0.
		if (in.readByte() > 0) {
			alternateUrlSet = true;
			alternateUrl = in.readString();
		}
		
		if (in.readByte() > 0 ) {
			alternateThumbnailUrlSet = true;
			alternateThumbnailUrl = in.readString();
		} 
	}
	
    /**
     * Android looks up this static CREATOR field by name when unparceling PhotoData; it delegates
     * to the Parcel constructor above.
     */
    public static final Parcelable.Creator<PhotoData> CREATOR = new PhotoDataCreator();

	/**
	 * Reports the flag, not whether the alternate URL is non-null.
	 */
	public boolean hasAlternateUrl() {
		return alternateUrlSet;
	}
	
	public boolean hasAlternateThumbnailUrl() {
		return alternateThumbnailUrlSet;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}
	
	public String getSourceUrl() {
		return sourceUrl;
	}
}
