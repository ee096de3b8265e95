/*
 * Passes each media-player control straight to the current cast session from getSession(), so
 * results and thrown exceptions are the session's own. Every call dereferences that session, so it
 * requires one to exist and throws NullPointerException when getSession() returns null.
 * attachListener hands the state listener taken from the builder to a given session.
 */
package com.teltetix.androidkit.ezcast.imp.googlecast;

import android.content.Context;

import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApiBuilder;

import java.io.InputStream;

public class GoogleCastMediaPlayer extends CastApiBase implements MediaPlayerApi {
  private MediaPlayerStateListener mediaPlayerStateListener;

  public GoogleCastMediaPlayer(MediaPlayerApiBuilder builder) {
    super(builder);
    mediaPlayerStateListener = builder.getMediaPlayerStateListener();
  }

  @Override
  public void uploadSubtitle(InputStream is, String fileType) throws Exception {
    getSession().uploadSubtitle(is, fileType);
  }

  @Override
  public State getState() {
    return getSession().getState();
  }

  @Override
  public boolean pause() {
    return getSession().pause();
  }

  @Override
  public boolean resume() {
    return getSession().resume();
  }

  @Override
  public boolean increaseVolume() {
    return getSession().increaseVolume();
  }

  @Override
  public boolean decreaseVolume() {
    return getSession().decreaseVolume();
  }

  @Override
  public boolean seek(int position) {
    return getSession().seek(position);
  }

  @Override
  public boolean stop() {
    return getSession().stop();
  }

  @Override
  public boolean play(Context context, String url, String userAgentString, Long mediaContentLength, String title) throws Exception {
    // mediaContentLength is a boxed Long, so a null length is passed through unchanged.
    return getSession().play(context, url, userAgentString, mediaContentLength, title);
  }

  @Override
  protected void attachListener(CastSession castSession){
    // The listener comes from the builder and may be null; it is passed on as it is.
    castSession.setMediaPlayerStateListener(mediaPlayerStateListener);
  }

}
