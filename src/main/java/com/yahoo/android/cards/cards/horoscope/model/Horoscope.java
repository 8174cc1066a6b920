package com.yahoo.android.cards.cards.horoscope.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The horoscope of one sign: the sign's id and name, its period, the text, the link to the full
 * reading and when it was published.
 */
public class Horoscope implements Parcelable {
    public static final Parcelable.Creator CREATOR = new HoroscopeCreator();

    private final String signId;
    private final String signName;
    private final String period;
    private final String link;
    private final String message;
    private final String publishTime;

    public Horoscope(String signId, String signName, String period, String link, String message, String publishTime) {
        this.signId = signId;
        this.signName = signName;
        this.period = period;
        this.link = link;
        this.message = message;
        this.publishTime = publishTime;
    }

    Horoscope(Parcel source) {
        this(source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString());
    }

    public String getSignId() {
        return signId;
    }

    public String getSignName() {
        return signName;
    }

    public String getPeriod() {
        return period;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getPublishTime() {
        return publishTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signId);
        dest.writeString(signName);
        dest.writeString(period);
        dest.writeString(link);
        dest.writeString(message);
        dest.writeString(publishTime);
    }
}
