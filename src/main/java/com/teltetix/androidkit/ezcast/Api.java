package com.teltetix.androidkit.ezcast;

/**
 * A connection-oriented API to one device; connect and disconnect must pair up.
 */
public interface Api {
    void connect();

    void disconnect();
}
