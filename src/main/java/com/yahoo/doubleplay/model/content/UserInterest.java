package com.yahoo.doubleplay.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.mobile.common.util.StringUtils;

/**
 * Content user interest
 */
public class UserInterest implements Parcelable
{
    /**
     * The unique term this interest represents
     */
    private String term;

    /**
     * The label of this interest
     */
    private String label;

    /**
     * The user vote for this interest
     */
    private String vote;

    /**
     * The value of this user vote
     */
    private String value;

    /**
     * UserInterest constructor without a value
     *
     * @param term  of the entity
     * @param label of the entity
     * @param vote  what the user voted for (ex. like)
     */
    public UserInterest(String term, String label, String vote)
    {
        // value stays null.
        this(term, label, vote, null);
    }

    /**
     * UserInterest constructor
     *
     * @param term  of the entity
     * @param label of the entity
     * @param vote  what the user voted for (ex. like)
     * @param value of the user vote for this content
     */
    public UserInterest(String term, String label, String vote, String value)
    {
        // Only term is escaped. The Parcel constructor takes the stored, already escaped term as
        // it is, so it is not escaped twice.
        this.term = StringUtils.unescapeHtml(term);
        this.label = label;
        this.vote = vote;
        this.value = value;
    }

    /**
     * Same order as writeToParcel.
     */
    UserInterest(Parcel in)
    {
        this.term = in.readString();
        this.label = in.readString();
        this.vote = in.readString();
        this.value = in.readString();
    }

    /**
     * @return true if a user has marked this as a liked item, false otherwise
     */
    public boolean isLike()
    {
        // The check is case-insensitive, and a null vote is neither a like nor a dislike.
        return "like".equalsIgnoreCase(vote);
    }

    /**
     * @return true if a user has marked this as a dislike, false otherwise
     */
    public boolean isDislike()
    {
        return "dislike".equalsIgnoreCase(vote);
    }

    /**
     * @return the term
     */
    public String getTerm()
    {
        return term;
    }

    /**
     * @return the label
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * @return the vote
     */
    public String getVote()
    {
        // Stores "none" for a blank vote, so calling this getter changes what writeToParcel writes
        // afterwards.
        if (StringUtils.isBlank(vote)) {
            vote = "none";
        }
        return vote;
    }

    /**
     * Mark this user interest as a like
     */
    public void markLike()
    {
        vote = "like";
    }

    /**
     * Mark this user interest as a dislike
     */
    public void markDislike()
    {
        vote = "dislike";
    }

    /**
     * Mark this user interest as not not liked or disliked
     */
    public void markNone()
    {
        vote = "none";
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
     * Parcelable writeToParcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(term);
        dest.writeString(label);
        dest.writeString(vote);
        dest.writeString(value);
    }

    /**
     * Parcelable creator
     */
    public static final Creator<UserInterest> CREATOR = new UserInterestCreator();
}
