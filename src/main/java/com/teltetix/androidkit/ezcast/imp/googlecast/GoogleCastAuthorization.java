/*
 * Reports authorization of the current cast session to the listener taken from the builder. If the
 * session from getSession() is already authorized, the grant is reported at once on the calling
 * thread. Otherwise a background thread polls the session every 500 ms and reports the grant once
 * it becomes authorized.
 */
package com.teltetix.androidkit.ezcast.imp.googlecast;

import com.teltetix.androidkit.ezcast.AuthorizationApi;
import com.teltetix.androidkit.ezcast.AuthorizationApiBuilder;

public class GoogleCastAuthorization extends CastApiBase implements AuthorizationApi {

    private AuthorizationListener authorizationListener;

    public GoogleCastAuthorization(AuthorizationApiBuilder builder) {
        super(builder);
        authorizationListener = builder.getAuthorizationListener();
    }

    @Override
    public void requestToDisplay(int splitCount, int position) {
        // With no session nothing is reported and no thread is started.
        CastSession castSession = getSession();
        if(castSession != null) {
            if(castSession.isAuthorized()){
                if(authorizationListener != null) {
                    // The values 1 and 1 are passed whatever splitCount and position were.
                    authorizationListener.authorizationIsGranted(this, 1, 1);
                }
            } else {
                // Each unauthorized call starts its own polling thread, so the listener is called
                // on that thread rather than on the caller's.
                Thread authThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Poll until the session is authorized or gone
                        while(true) {
                            // The session is fetched again on each pass, so a session that is
                            // cleared or replaced while polling is noticed.
                            CastSession castSession = getSession();
                            // The loop also ends when the session disappears; no grant is
                            // reported in that case.
                            if(castSession == null) {
                                return;
                            }
                            if(castSession.isAuthorized()) {
                                break;
                            }
                            try {
                                // An interrupt is caught and printed, and polling then carries on.
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if(authorizationListener != null) {
                            authorizationListener.authorizationIsGranted(GoogleCastAuthorization.this, 1, 1);
                        }
                    }
                });
                authThread.start();
            }
        }
    }

    @Override
    public void cancelPendingRequest() {

    }
}
