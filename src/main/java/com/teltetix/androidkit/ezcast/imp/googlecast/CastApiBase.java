package com.teltetix.androidkit.ezcast.imp.googlecast;

import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.ApiBuilder;
import com.teltetix.androidkit.ezcast.TrackableApi;

/**
 * An Api over a Cast session to the builder's device, opened on connect and closed on
 * disconnect.
 */
public abstract class CastApiBase extends TrackableApi implements Api {
    private final ApiBuilder<?> builder;
    private CastSession session;

    public CastApiBase(ApiBuilder<?> builder) {
        super(builder);
        this.builder = builder;
    }

    /**
     * @return the session, or null when not connected.
     */
    protected synchronized CastSession getSession() {
        return session;
    }

    /**
     * Called once the session is open, to hook the Api's listeners to it.
     */
    protected void attachListener(CastSession castSession) {
    }

    @Override
    public void connect() {
        CastSession opened;
        synchronized (this) {
            if (session != null) return;
            session = new CastSession(builder.getContext(), builder.getDevice());
            opened = session;
        }
        attachListener(opened);
        super.connect();
    }

    @Override
    public void disconnect() {
        CastSession closed;
        synchronized (this) {
            closed = session;
            session = null;
        }
        if (closed != null) {
            closed.close();
            super.disconnect();
        }
    }
}
