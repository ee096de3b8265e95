package com.teltetix.iezvu.demo;

import com.teltetix.androidkit.ezcast.Api;

/**
 * A null API whose methods do nothing.
 */
public class NullApi implements Api {
    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }
}
