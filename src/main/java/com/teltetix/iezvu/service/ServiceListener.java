package com.teltetix.iezvu.service;

/**
 * Listener that manages further listeners of the same type.
 */
public interface ServiceListener {
    public void addListener(ServiceListener l);
    public void removeListener(ServiceListener l);
}
