/*
 * Reads an atom that carries one little-endian int, the collection id, stored right after the
 * 8-byte header. SoundCollectionContainer requires this atom as its first child.
 */
package com.lanrobex.office.powerpoint.sound;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * SoundCollectionAtom
 * 
 */
public class SoundCollectionAtom extends Atom {

    /**
     * The empty version for the sound collection atom
     */
    public static final int EMPTY_VERSION = 0;

    /**
     * The type for the record
     */
    public static final int SOUND_COLLECTION_ATOM_TYPE = 2021;

    /**
     * The unique identifier for this sound collection
     */
    private int id;

    /**
     * Returns the constant 2021.
     */
    @Override
	public long getRecordType() {
        return SOUND_COLLECTION_ATOM_TYPE;
    }
    
    /**
     * @param source The source array containing the data for this record.
     * @param start The start index in the array.
     * @param length The length of the data for this record.
     */
    public SoundCollectionAtom(final byte[] source, final int start, final int length){
        readHeader(source, start);
        // Reads the four bytes at start + 8 through start + 11 as a little-endian int.
        id = LittleEndian.getInt(source, start + 8);
    }

    /**
     * Gets the id of the sound collection
     * 
     * @return the id of the sound collection
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the id of the sound collection atom
     * 
     * @param id the id of the sound collection atom.
     */
    public void setId(final int id) {
        // Changes only the value held in memory.
        this.id = id;
    }

}
