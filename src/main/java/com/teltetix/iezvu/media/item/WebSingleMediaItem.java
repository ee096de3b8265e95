package com.teltetix.iezvu.media.item;

import android.os.Parcel;

/**
 * A single video of a web page: its address is the source.
 */
public class WebSingleMediaItem extends MediaItem {

    public WebSingleMediaItem(String url, String title) {
        setSource(url);
        // A null title keeps the default "No Title".
        if (title != null) {
            setTitle(title);
        }
    }

    protected WebSingleMediaItem(Parcel in) {
        this(in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString((String) getSource());
        parcel.writeString(getTitle());
    }

    public static final Creator<WebSingleMediaItem> CREATOR = new Creator<WebSingleMediaItem>() {

        @Override
        public WebSingleMediaItem createFromParcel(Parcel parcel) {
            return new WebSingleMediaItem(parcel);
        }

        @Override
        public WebSingleMediaItem[] newArray(int i) {
            return new WebSingleMediaItem[i];
        }
    };
}
