package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.property.Property2;
import com.lanrobex.office.powerpoint.common.PropertyGroup;

/**
 * A source of text and of its property runs.
 *
 */
public interface TextSource {
    /**
     * Get total number of characters.
     */
    public int getLength();

    /**
     * Find start location.
     *
     * @param start    Start location.
     * @param previous Previous location.
     * @param key      Access key.
     * @return Offset of start location.
     */
    public int findStart(int start, int previous, PropertyGroup key);

    /**
     * Find character index for an offset.
     *
     * @param offset Offset.
     * @param key    Access key.
     * @return Character index.
     */
    public int findIndex(int offset, PropertyGroup key);

    /**
     * Find end location.
     *
     * @param index Current character index.
     * @param key   Access key.
     * @return Offset of end location.
     */
    public int findEnd(int index, PropertyGroup key);

    /**
     * Get a sub text between two offsets.
     *
     * @param offset     Offset of start location.
     * @param nextOffset Offset of end location.
     * @return Text slice.
     */
    public CharSequence subText(int offset, int nextOffset);

    /**
     * Get the run at a character index.
     *
     * @param index Current character index.
     * @param key   Access key.
     */
    public Property2 getRunAt(int index, PropertyGroup key);
}
