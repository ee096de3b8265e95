/*
 * Tells launch whether to add the serverinfo flag to fragment arguments.
 */
package com.teltetix.iezvu.service;

public interface ServerInfoSupport {
    public boolean supportsServerInfo();
}
