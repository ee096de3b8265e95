/*
 * Parses one bookmark entity by fixed offsets rather than by generic child splitting. It reads the
 * 8-byte header and builds a BookmarkSeedAtom from the next 76 bytes. If the declared size leaves
 * anything after that, it reads a CStringRecord from the following position. The constructor does
 * not fill the children array; only seedRecord and extraRecord hold the parsed parts.
 */
package com.lanrobex.office.powerpoint.bookmark;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;

/**
 * BookmarkEntityContainer
 * 
 */
public class BookmarkEntityContainer extends ContainerRecord {

    /**
     * The version of this bookmark entity container
     */
    public static final int BOOKMARK_ENTITY_VERSION = 0;

    /**
     * The type of this bookmark entity container
     */
    public static final int BOOKMARK_ENTITY_TYPE = 4048;

    /**
     * The seed record of the container.
     */
    private BookmarkSeedAtom seedRecord;

    /**
     * The extra record under the bookmark entity container .
     */
    private CStringRecord extraRecord;

    /**
     * Returns the constant 4048.
     */
    @Override
	public long getRecordType() {
        return BOOKMARK_ENTITY_TYPE;
    }
    
    /**
     * @param source The source of the data for this record.
     * @param offset The offset from the start of the source array that this 
     *               record starts at.
     * @param size The size of data for this record.
     */
    public BookmarkEntityContainer(final byte[] source, final int offset,
            final int size) {
        
        // Get the header details
        this.readHeader(source, offset);
        
        // Process the records we contain
        int offSet = offset + 8;
        
        // The seed atom is 76 bytes: 8 header, 4 seed, 64 data
        seedRecord = new BookmarkSeedAtom(source, offSet, 76);
        
        // Moves past the seed atom, so offSet now points at offset + 84, the first byte after it.
        offSet += 76;
        
        // If we have data left, process it
        if(size - 8 - 76 > 0){
            extraRecord = new CStringRecord();
            // Only a start position is passed, so the string record has to begin directly after
            // the seed atom.
            extraRecord.readFrom(source, offSet);
        }
        
    }
    
    /**
     * Returns the seed record of the bookmark entity container.
     * 
     * @return the seed record.
     */
    public BookmarkSeedAtom getSeedRecord() {
        return this.seedRecord;
    }

    /**
     * Sets the seed record of the bookmark entity container.
     * 
     * @param seedRecord the seed record.
     */
    public void setSeedRecord(final BookmarkSeedAtom seedRecord) {
        this.seedRecord = seedRecord;
    }

    /**
     * Returns the extra record of the bookmark entity container.
     * 
     * @return the extra record.
     */
    public CStringRecord getExtraRecord() {
        return this.extraRecord;
    }

    /**
     * Sets the extra record of the bookmark entity container.
     * 
     * @param extraRecord the extra record.
     */
    public void setExtraRecord(final CStringRecord extraRecord) {
        this.extraRecord = extraRecord;
    }

}
