/*
 * Video entry defined by a source URL, page, title, index, thumbnail, sid and source type,
 * constructible directly or from a Parcel. Both constructors end in init, which copies index,
 * title, src and thumbnail into the MediaItem base so generic code sees an id, title, source and
 * thumbnail. Unlike the base, getType reports the stored sourceType.
 */
package com.teltetix.iezvu.media.item;

import android.os.Parcel;

public class VideoMediaItem extends MediaItem {

    public String src;
    public String page;
    public String videoTitle;
    public String index;
    public String thumbnail;
    public String sid;
    public String sourceType;

    public VideoMediaItem(String src, String page, String title, String index, String thumbnail, String sid, String sourceType) {

        this.src = src;
        this.page = page;
        this.videoTitle = title;
        this.index = index;
        this.thumbnail = thumbnail;
        this.sid = sid;
        this.sourceType = sourceType;
        init();

    }

    /**
     * Field read order must match writeToParcel exactly, or values land in the wrong fields.
     */
    protected VideoMediaItem(Parcel in) {

        src = in.readString();
        page = in.readString();
        videoTitle = in.readString();
        index = in.readString();
        thumbnail = in.readString();
        sid = in.readString();
        sourceType = in.readString();
        init();

    }

    /**
     * Called last in both constructors; a null videoTitle keeps the base default "No Title", while
     * a null index, src or thumbnail is copied as null.
     */
    private void init() {

        this.setId(index);
        if (videoTitle != null) {
            this.setTitle(videoTitle);
        }
        this.setSource(src);
        this.setThumbnailUri(thumbnail);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(src);
        parcel.writeString(page);
        parcel.writeString(videoTitle);
        parcel.writeString(index);
        parcel.writeString(thumbnail);
        parcel.writeString(sid);
        parcel.writeString(sourceType);

    }

    public static final Creator<VideoMediaItem> CREATOR = new Creator<VideoMediaItem>() {

        @Override
        public VideoMediaItem createFromParcel(Parcel parcel) {
            return createItem(parcel);
        }

        @Override
        public VideoMediaItem[] newArray(int i) {
            return newItemArray(i);
        }

        public VideoMediaItem createItem(Parcel parcel) {

            return new VideoMediaItem(parcel);

        }

        public VideoMediaItem[] newItemArray(int size) {

            return new VideoMediaItem[size];

        }
    };

    /**
     * Returns whatever sourceType was given, including null.
     */
    @Override
    public String getType() {

        return sourceType;

    }

}
