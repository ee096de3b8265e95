/*
 * Holds a cached string value with the time it was stored and a lifetime in seconds, and reports
 * whether that lifetime has passed against the current clock.
 */
package com.teltetix.ezdisplay.helper;

import java.io.Serializable;
import java.util.Date;

public class CacheEntry implements Serializable { 
  private final int defaultExpiry = 30;
    private String value;
    private long timestamp;
    private int expirySeconds;
    
    public CacheEntry(String value, long timestamp, int expirySeconds) {
        this.value = value;
        this.timestamp = timestamp;
        // A negative lifetime is replaced by 30 seconds. Zero is kept, so such an entry counts as
        // expired as soon as the clock moves past its timestamp.
        this.expirySeconds = expirySeconds < 0 ? defaultExpiry : expirySeconds;
    }

    public String getValue() {
        return value;
    }
    
    public boolean isExpired() {
        // For example, timestamp 1000 with 60 seconds gives 61000 ms. At 61000 the entry is not
        // yet expired; from 61001 on it is.
        long expiryMilliseconds = timestamp + expirySeconds*1000L;
        return (new Date().getTime() - expiryMilliseconds) > 0;
    }
}
