package com.lanrobex.sdk.view.poi;

import com.lanrobex.sdk.view.poi.core.FontsTable;
import com.lanrobex.sdk.view.poi.core.StylesTable;
import com.lanrobex.sdk.view.poi.core.wrapper.DocumentCopy;
import com.lanrobex.sdk.view.poi.data.model.DocumentModel;
import com.lanrobex.sdk.view.poi.data.model.PoiFileSystem;

/**
 * A specific type of a wrapper for a document
 */
public abstract class PoiDocument extends PoiObject {
    /**
     * Styles, fonts and the document model are all read from this shared context.
     */
    public PoiDocument(DocumentContext context) {
        super(context);
    }

    /**
     * A document should support getting styles
     */
    public StylesTable getStyles() {
        return context.getStyles();
    }

    /**
     * A document should support getting fonts
     */
    public FontsTable getFonts() {
        return context.getFonts();
    }

    @Override
    public PoiObject copy() {
        // The copy wraps this document rather than duplicating its context.
        return new DocumentCopy(this);
    }

    public DocumentModel getDocument() {
        return context.document;
    }

    /**
     * Shortcut to the file system of the document model.
     */
    @Deprecated
    public PoiFileSystem getSummary() {
        return context.document.getFileSystem();
    }

}
