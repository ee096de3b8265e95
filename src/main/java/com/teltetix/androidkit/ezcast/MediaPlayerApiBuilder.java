package com.teltetix.androidkit.ezcast;

public class MediaPlayerApiBuilder extends ApiBuilder<MediaPlayerApi> {
    private MediaPlayerApi.MediaPlayerStateListener mediaPlayerStateListener;

    public MediaPlayerApiBuilder(EzCastSdk sdk, DeviceInfo device) {
        super(sdk, device);
    }

    public MediaPlayerApi.MediaPlayerStateListener getMediaPlayerStateListener() {
        return mediaPlayerStateListener;
    }

    public MediaPlayerApiBuilder setMediaPlayerStateListener(MediaPlayerApi.MediaPlayerStateListener mediaPlayerStateListener) {
        this.mediaPlayerStateListener = mediaPlayerStateListener;
        return this;
    }

    @Override
    public MediaPlayerApiBuilder setConnectionManager(ConnectionManager connectionManager) {
        super.setConnectionManager(connectionManager);
        return this;
    }

    @Override
    public MediaPlayerApi build() {
        return getDevice().createMediaPlayerApi(this);
    }
}
