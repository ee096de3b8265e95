package com.teltetix.iezvu.service;

/**
 * Told when a screen starts and ends a background task; the main screen shows its progress in
 * between.
 */
public interface ServiceListener {
    public void onTaskStarted(ServiceListener source);
    public void onTaskFinished(ServiceListener source);
}
