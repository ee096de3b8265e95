/*
 * Reads a fixed-layout atom: after the 8-byte header come a 4-byte little-endian seed and then 64
 * bytes copied into a private array, 76 bytes in all. The parsed values live in fields and are
 * exposed by plain getters and setters.
 */
package com.lanrobex.office.powerpoint.bookmark;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * BookmarkSeedAtom
 * 
 */
public class BookmarkSeedAtom extends Atom {

    /**
     * Version of this bookmark seed atom
     */
    public static final int BOOKMARK_SEED_VERSION = 0;

    /**
     * Bookmark seed type
     */
    public static final int BOOKMARK_SEED_TYPE = 4048;

    /**
     * The current seed
     */
    private int seed;

    /**
     * The 64 bytes of seed data
     */
    private byte[] data;

    /**
     * Returns the constant 4048.
     */
    @Override
	public long getRecordType() {
        return BOOKMARK_SEED_TYPE;
    }
    
    /**
     * @param source The source array containing the data for this record.
     * @param offset The start index in the array.
     * @param size The length of the data for this record, inc header.
     */
    public BookmarkSeedAtom(final byte[] source, final int offset, final int size){
        readHeader(source, offset);
        // The seed sits directly after the 8-byte header, at offset + 8.
        this.seed = LittleEndian.getInt(source, offset + 0 + 8);
        //copy the data
        this.data = new byte[64];
        // Copies the 64 bytes that follow the seed, starting at offset + 12. The source must hold
        // at least offset + 76 bytes, or System.arraycopy throws.
        System.arraycopy(source, offset + 4 + 8, this.data, 0, this.data.length);
    }

    /**
     * Returns the current seed
     * 
     * @return the current seed
     */
    public int getSeed() {
        return seed;
    }

    /**
     * Sets the current ID seed
     * 
     * @param currentKey the current seed
     */
    public void setSeed(final int currentKey) {
        this.seed = currentKey;
    }

    /**
     * Returns the bookmark seed data
     * 
     * @return the data
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Sets the data of this bookmark seed
     * 
     * @param data the data
     */
    public void setData(final byte[] data) {
        // Keeps the given array without copying it or checking its length.
        this.data = data;
    }

}
