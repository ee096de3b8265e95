/*
 * Parses an embed storage container by copying its body into a private data array and creating
 * child records from that copy. It then picks out two children by type: a CStringRecord as
 * storageRecord and a ShapeContainer as oleRecord. The string record's cached text is what
 * AnimationInfoAtom.findEmbedByKey compares with KEY_PPT9. The KEY_PPT constants are fixed strings
 * for such lookups.
 */
package com.lanrobex.office.powerpoint.embed;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.records2.ShapeContainer;

/**
 * ExEmbedStorage<br>
 */
public class ExEmbedStorage extends ContainerRecord {

    /**
     * Version of the embed
     */
    public static final int EMBED_VERSION = 0;

    /**
     * Instance for the embed
     */
    public static final int EMBED_INSTANCE = 0;

    /**
     * Extra bits in the header
     */
    public static final int EMBED_EXTRA = 0;

    /**
     * Type for the embed
     */
    public static final int EMBED_TYPE = 5002;

    // Known storage keys
    public static final String KEY_PPT9 = "___PPT9";

    public static final String KEY_PPT10 = "___PPT10";

    public static final String KEY_PPT11 = "___PPT11";

    public static final String KEY_PPT12 = "___PPT12";

    /**
     * The raw data of this record, without its header.
     */
    private byte[] data;

    /**
     * Set from the last CStringRecord child found during parsing; stays null if there is none.
     */
    private CStringRecord storageRecord;

    /**
     * Set from the last ShapeContainer child found during parsing; stays null if there is none.
     */
    private ShapeContainer oleRecord;

    /**
     * Returns the constant 5002.
     */
    @Override
	public long getRecordType() {
        return EMBED_TYPE;
    }
    
    /**
     * @param source The source of the data for this record.
     * @param offset The offset from the start of the source array that this 
     *               record starts at.
     * @param size The size of data for this record.
     */
    public ExEmbedStorage(final byte[] source, final int offset,
            final int size) {
        
        // Get the header details
        this.readHeader(source, offset);
        
        // Get ourselves as sitting in a raw array
        this.data = new byte[getDataLength()];
        // Copies getDataLength() bytes starting just past the 8-byte header, so the children
        // parsed next have offsets relative to data.
        System.arraycopy(source, offset + 8, this.data, 0, this.data.length);
        // Setup this array as our children
        this.children = PptRecordItem.createChildRecords(this.data, 0, this.data.length);

        // Identify what we contain
        for (int i = 0; i != this.children.length; i++) {
            // Each match overwrites the field, so with two string children the later one is kept.
            if (this.children[i] instanceof CStringRecord) {
                this.storageRecord = (CStringRecord) this.children[i];
            } else if (this.children[i] instanceof ShapeContainer) {
                // Children of any other type are left only in children.
                this.oleRecord = (ShapeContainer) this.children[i];
            }
        }
    }

    /**
     * Returns the data of this <code>ExEmbedStorage</code>.
     *
     * @return the data.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * Sets the data of this <code>ExEmbedStorage</code>.
     *
     * @param data the data.
     */
    public void setData(final byte[] data) {
        // Replaces only the bytes; children, storageRecord and oleRecord still reflect the data
        // parsed in the constructor.
        this.data = data;
    }

    /**
     * Returns the storage record of this <code>ExEmbedStorage</code>.
     *
     * @return the storage record, or <code>null</code> if there is none.
     */
    public CStringRecord getStorageRecord() {
        return this.storageRecord;
    }

    /**
     * Sets the storage record of this <code>ExEmbedStorage</code>.
     *
     * @param storageRecord the storage record.
     */
    public void setStorageRecord(final CStringRecord storageRecord) {
        this.storageRecord = storageRecord;
    }

    /**
     * Returns the OLE record of this <code>ExEmbedStorage</code>.
     *
     * @return the OLE record, or <code>null</code> if there is none.
     */
    public ShapeContainer getOleRecord() {
        return this.oleRecord;
    }

    /**
     * Sets the OLE record of this <code>ExEmbedStorage</code>.
     *
     * @param oleRecord the OLE record.
     */
    public void setOleRecord(final ShapeContainer oleRecord) {
        this.oleRecord = oleRecord;
    }

}
