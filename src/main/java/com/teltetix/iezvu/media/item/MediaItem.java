/*
 * Abstract base for playable items: holds an id, title, thumbnail URI, album and an untyped source
 * that subclasses fill through the protected setters, usually from their own constructors.
 * Defaults (empty strings, "No Title", null source) stay in place for any value a subclass never
 * sets, and getType returns an empty string unless overridden.
 */
package com.teltetix.iezvu.media.item;

import android.os.Parcelable;

public abstract class MediaItem implements Parcelable {
    private String id;
    private String title;
    private String thumbnailUri;
    private String album;
    private Object source;
    /**
     * A subclass that skips setTitle keeps "No Title", so getTitle is not null unless a subclass
     * passes null explicitly.
     */
    public MediaItem() {
        super();
        id = "";
        title = "No Title";
        thumbnailUri = "";
        album = "";
        source = null;
    }

    protected void setId(String id) {
        this.id = id;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    protected void setThumbnailUri(String uri) {
        this.thumbnailUri = uri;
    }

    protected void setSource(Object source) {
        this.source = source;
    }

    protected void setAlbum(String album) {
        this.album = album;
    }

    public String getId() { return id; }
    public String getTitle() {
        return title;
    }
    public String getThumbnailUri() { return thumbnailUri; }
    public Object getSource() { return source; }
    public String getAlbum() { return album; }
    public String getType() {
        return "";
    }
}
