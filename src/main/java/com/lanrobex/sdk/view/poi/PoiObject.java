package com.lanrobex.sdk.view.poi;

/**
 * A wrapper for elements
 */
public abstract class PoiObject {
    /**
     * Shared by reference, so copies see the same document state.
     */
    protected DocumentContext context;

    public PoiObject(DocumentContext context) {
        this.context = context;
    }

    /**
     * Copy constructor that shares the context and does not clone it.
     */
    protected PoiObject(PoiObject other) {
        context = other.context;
    }

    /**
     * Returns a copy of this wrapper.
     */
    public abstract PoiObject copy();

    public abstract String getName();
}
