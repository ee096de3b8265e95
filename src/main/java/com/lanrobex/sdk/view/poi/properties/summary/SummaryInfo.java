/*
 * Reads and writes title and author, and reports a value type as one of the TYPE constants.
 */
package com.lanrobex.sdk.view.poi.properties.summary;

/**
 * Accessor for common document property values
 */
public interface SummaryInfo {
    public String getTitle();

    public void setTitle(String value);

    public String getAuthor();

    public void setAuthor(String value);

    /**
     * Codes that getType returns for text, number, date and boolean values.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_NUMBER = 2;
    public static final int TYPE_DATE = 3;
    public static final int TYPE_BOOLEAN = 4;

    public int getType();
}
