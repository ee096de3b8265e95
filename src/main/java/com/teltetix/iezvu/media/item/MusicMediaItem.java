/*
 * Music track built from media-store style fields, either directly or from a Parcel. Both
 * constructors end in init, which maps the track fields onto the MediaItem base: index becomes the
 * id, the file path in data becomes the source, and albumId yields an album-art content URI for
 * the thumbnail.
 */
package com.teltetix.iezvu.media.item;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;

public class MusicMediaItem extends MediaItem {

    public String index;
    public long musicId;
    public String musicName;
    public String artistName;
    public String albumName;
    public long albumId;
    public int duration;
    public String data;

    public MusicMediaItem(String index, long musicId, String musicName, String artistName, String albumName, long albumId, int duration, String data) {

        this.index = index;
        this.musicId = musicId;
        this.musicName = musicName;
        this.artistName = artistName;
        this.albumName = albumName;
        this.albumId = albumId;
        this.duration = duration;
        this.data = data;
        init();

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    protected MusicMediaItem(Parcel in) {

        index = in.readString();
        musicId = in.readLong();
        musicName = in.readString();
        artistName = in.readString();
        albumName = in.readString();
        albumId = in.readLong();
        duration = in.readInt();
        data = in.readString();
        init();

    }

    /**
     * Must run after all fields are set, since it copies them into the base class; a null
     * musicName leaves the default "No Title".
     */
    private void init() {

        this.setId(index);
        this.setAlbum(albumName);

        if (musicName != null) {
            this.setTitle(musicName);
        }

        this.setSource(data);
        Uri albumArt = Uri.parse("content://media/external/audio/albumart");
        String artUrl = ContentUris.withAppendedId(albumArt, albumId).toString();
        this.setThumbnailUri(artUrl);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(index);
        parcel.writeLong(musicId);
        parcel.writeString(musicName);
        parcel.writeString(artistName);
        parcel.writeString(albumName);
        parcel.writeLong(albumId);
        parcel.writeInt(duration);
        parcel.writeString(data);
    }

    /**
     * Typed as Creator<MediaItem>, so unparceled items and arrays come back as the base type and
     * need a cast to reach the track fields.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {

        @Override
        public MediaItem createFromParcel(Parcel parcel) {

            return createItem(parcel);

        }

        @Override
        public MediaItem[] newArray(int i) {
            return newItemArray(i);
        }

        public MediaItem createItem(Parcel parcel) {

            return new MusicMediaItem(parcel);

        }

        public MediaItem[] newItemArray(int size) {

            return new MediaItem[size];

        }
    };

}
