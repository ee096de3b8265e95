/*
 * Reads a small atom holding one little-endian int stored right after the 8-byte header, and
 * exposes that value through a getter and a setter.
 */
package com.lanrobex.office.powerpoint.bookmark;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * BookmarkTypeAtom
 * 
 */
public class BookmarkTypeAtom extends Atom {

    /**
     * The version of this bookmark type atom
     */
    public static final int BOOKMARK_TYPE_VERSION = 2;

    /**
     * The type of this bookmark type atom
     */
    public static final int BOOKMARK_TYPE_TYPE = 2025;

    /**
     * The bookmark type value
     */
    private int type;

    /**
     * Returns the constant 2025.
     */
    @Override
	public long getRecordType() {
        return BOOKMARK_TYPE_TYPE;
    }
    
    /**
     * Constructs a Bookmark Type Atom record from the
     * supplied data array
     *
     * @param b The data array to read the record from
     * @param start The offset in the array that this
     *           record begins at
     * @param len The length of the record.
     */
    public BookmarkTypeAtom(final byte[] b, final int start, final int len){
        this.readHeader(b, start);
        // Reads the four bytes at start + 8 through start + 11 as a little-endian int.
        this.type = LittleEndian.getInt(b, start + 8);
    }

    /**
     * Gets the type of this bookmark type atom
     * 
     * @return the type
     */
    public long getType() {
        // The int field is widened to long on return, so the value is unchanged; for example, -1
        // stays -1.
        return type;
    }

    /**
     * Sets the type of this bookmark type atom
     * 
     * @param type the type
     */
    public void setType(final int type) {
        this.type = type;
    }

}
