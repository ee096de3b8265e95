package com.teltetix.androidkit.ezcast;

/**
 * Told when the connection of an Api to its device fails.
 */
public interface ConnectionManager {
    void onConnectionFailed(Api api, Exception e);
}
