/*
 * Parses a container record by copying its body out of the source into its own data array, then
 * creating child records from that copy. Three views filter the children by type. getItems returns
 * the SlideHolderAtom children, and getEmbedStorages returns the ExEmbedStorage children.
 * findEmbedByKey picks the first ExEmbedStorage whose storage string equals
 * ExEmbedStorage.KEY_PPT9. Each view rescans children on every call, so results follow whatever
 * children holds at that moment.
 */
package com.lanrobex.office.powerpoint.embed;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.records2.SlideHolderAtom;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for a list of external objects.
 * 
 */
public class AnimationInfoAtom extends ContainerRecord {

    /**
     * Version of the list
     */
    public static final int EXOBJ_LIST_VERSION = 0;

    /**
     * Instance for the list
     */
    public static final int EXOBJ_LIST_INSTANCE = 0;

    /**
     * Extra bits in the header
     */
    public static final int EXOBJ_LIST_EXTRA = 0;

    /**
     * Type for the list
     */
    public static final int EXOBJ_LIST_TYPE = 5000;

    /**
     * The raw data of this record, without its header.
     */
    private byte[] data;

    /**
     * Returns the constant 5000.
     */
    @Override
	public long getRecordType() {
        return EXOBJ_LIST_TYPE;
    }
    
    /**
     * @param source The source of the data for this record.
     * @param offset The offset from the start of the source array that this 
     *               record starts at.
     * @param size The size of data for this record.
     */
    public AnimationInfoAtom(final byte[] source, final int offset,
            final int size) {
        
        // Get the header details
        this.readHeader(source, offset);
        
        // Get ourselves as sitting in a raw array
        this.data = new byte[getDataLength()];
        // The copy length comes from getDataLength() after readHeader, and the copy starts just
        // past the 8-byte header.
        System.arraycopy(source, offset + 8, this.data, 0, this.data.length);
        
        // Children are parsed from the private copy starting at index 0, so their offsets are
        // relative to data, not to source.
        this.children = PptRecordItem.createChildRecords(this.data, 0, this.data.length);
    }

    /**
     * Get the list
     */
    public SlideHolderAtom[] getItems() {

        // Builds a fresh list on each call, so an empty array is returned when no child matches,
        // never null.
        final List<SlideHolderAtom> list = new ArrayList<SlideHolderAtom>();
        for (int i = 0; i != this.children.length; i++) {
            if (this.children[i] instanceof SlideHolderAtom) {
                list.add((SlideHolderAtom) this.children[i]);
            }
        }
        return list.toArray(new SlideHolderAtom[list.size()]);
    }

    /**
     * Just the embedded objects
     *
     * @return the objects list
     */
    public ExEmbedStorage[] getEmbedStorages() {

        // Uses the same filtering as getItems, keeping ExEmbedStorage children in their stored
        // order.
        final List<ExEmbedStorage> list = new ArrayList<ExEmbedStorage>();
        for (int i = 0; i != this.children.length; i++) {
            if (this.children[i] instanceof ExEmbedStorage) {
                list.add((ExEmbedStorage) this.children[i]);
            }
        }
        return list.toArray(new ExEmbedStorage[list.size()]);
    }

    /**
     * A helper that will find the one embed storage with the cached string
     * {@link ExEmbedStorage#KEY_PPT9}
     *
     * @return The embed if one with the correct key was found
     */
    public ExEmbedStorage findEmbedByKey() {
        // Returns on the first match, so if several embeds carry KEY_PPT9, the earliest one in
        // children wins.
        for (int i = 0; i != this.children.length; i++) {
            if (this.children[i] instanceof ExEmbedStorage) {
                final ExEmbedStorage embed = (ExEmbedStorage) this.children[i];
                // Calling equals on the constant means a null cached text simply fails to match;
                // the storage record itself must be present.
                if (ExEmbedStorage.KEY_PPT9.equals(embed.getStorageRecord()
                        .getCachedText())) {
                    return embed;
                }
            }
        }
        // null signals that no embed carried the key.
        return null;
    }

    /**
     * Returns the data of this record.
     *
     * @return the data.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * Sets the data of this record.
     *
     * @param data the data.
     */
    public void setData(final byte[] data) {
        // Only the field changes; children were built from the earlier copy and are not reparsed.
        this.data = data;
    }

}
