/*
 * Parses the record describing one sound. After the 8-byte header, the remaining bytes are split
 * into children, and each child is routed to a field. A CStringRecord child is placed by its
 * instance value: 0 for the name, 1 for the extension, 2 for the id and 3 for the extra string. An
 * OpaqueRecord child becomes soundData. Children matching neither type, and strings with any other
 * instance, stay only in children.
 */
package com.lanrobex.office.powerpoint.sound;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.records2.OpaqueRecord;

/**
 * Used to store information about a sound.<br>
 * 
 */
public class SoundContainer extends ContainerRecord {

    /**
     * The version of the sound container
     */
    public static final int SOUND_CONTAINER_VERSION = 0;

    /**
     * The type of the sound container
     */
    public static final int SOUND_CONTAINER_TYPE = 2022;

    // Some known instances for children under a sound container
    /**
     * The index for the sound name record.
     */
    public static final int INDEX_NAME = 0;
    /**
     * The index for the file extension record.
     */
    public static final int INDEX_EXTENSION = 1;
    /**
     * The index for the sound id record.
     */
    public static final int INDEX_ID = 2;
    /**
     * The index for the extra record.
     */
    public static final int INDEX_EXTRA = 3;

    /**
     * The sound name record of the container.
     */
    private CStringRecord nameRecord;

    /**
     * The file extension record of the container.
     */
    private CStringRecord extensionRecord;

    /**
     * The sound id record of the container.
     */
    private CStringRecord idRecord;

    /**
     * The extra record of the container.
     */
    private CStringRecord extraRecord;

    /**
     * The sound data record of the container.
     */
    private OpaqueRecord soundData;

    /**
     * Returns the constant 2022.
     */
    @Override
    public long getRecordType() {
        return SOUND_CONTAINER_TYPE;
    }   
    
    /**
     * @param source The source of the data for this record.
     * @param offset The offset from the start of the source array that this 
     *               record starts at.
     * @param size The size of data for this record.
     */
    public SoundContainer(final byte[] source, final int offset,
            final int size) {
        
        // Get the header details
        this.readHeader(source, offset);
        
        // Find our children (the header is 8 bytes long)
        this.children = PptRecordItem.createChildRecords(
                source, offset + 8, size - 8);
        
        // Find out our children
        int i = 0;
        // Scans all children once in order; any slot that nothing fills stays null.
        while (i != this.children.length) {
            // Duplicate instance values overwrite one another, so the later string of a pair wins.
            if (this.children[i] instanceof CStringRecord) {
                CStringRecord cstring = (CStringRecord) this.children[i];
                // The instance value, not the child's position, decides the slot. For example, a
                // string with instance 1 goes to extensionRecord even when it is the first child.
                switch (cstring.getInstance()) {
                    // The order of the cases has no effect, since each constant maps to exactly
                    // one field.
                    case INDEX_ID:
                        this.idRecord = cstring;
                        break;
                    case INDEX_NAME:
                        this.nameRecord = cstring;
                        break;
                    case INDEX_EXTENSION:
                        this.extensionRecord = cstring;
                        break;
                    // A string whose instance lies outside 0 to 3 matches no case and is ignored.
                    case INDEX_EXTRA:
                        this.extraRecord = cstring;
                        break;
                }
            } else if (this.children[i] instanceof OpaqueRecord) {
                // If several opaque children appear, the last one is kept.
                this.soundData = (OpaqueRecord) this.children[i];
            }
            i++;
        }
    }

    /**
     * Returns the sound name record of the sound container.
     *
     * @return the sound name record.
     */
    public CStringRecord getNameRecord() {
        return this.nameRecord;
    }

    /**
     * Sets the sound name record of the sound container.
     *
     * @param nameRecord the sound name record.
     */
    public void setNameRecord(final CStringRecord nameRecord) {
        this.nameRecord = nameRecord;
    }

    /**
     * Returns the file extension record of the sound container.
     *
     * @return the file extension record.
     */
    public CStringRecord getExtensionRecord() {
        return this.extensionRecord;
    }

    /**
     * Sets the file extension record of the sound container.
     *
     * @param extensionRecord the file extension record.
     */
    public void setExtensionRecord(final CStringRecord extensionRecord) {
        this.extensionRecord = extensionRecord;
    }

    /**
     * Returns the sound id record of the sound container.
     *
     * @return the sound id record.
     */
    public CStringRecord getIdRecord() {
        return this.idRecord;
    }

    /**
     * Sets the sound id record of the sound container.
     *
     * @param idRecord the sound id record.
     */
    public void setIdRecord(final CStringRecord idRecord) {
        this.idRecord = idRecord;
    }

    /**
     * Returns the extra record of the sound container.
     *
     * @return the extra record.
     */
    public CStringRecord getExtraRecord() {
        return this.extraRecord;
    }

    /**
     * Sets the extra record of the sound container.
     *
     * @param extraRecord the extra record.
     */
    public void setExtraRecord(final CStringRecord extraRecord) {
        this.extraRecord = extraRecord;
    }

    /**
     * Returns the sound data record of the sound container.
     *
     * @return the sound data record.
     */
    public OpaqueRecord getSoundData() {
        return this.soundData;
    }

    /**
     * Sets the sound data record of the sound container.
     *
     * @param soundData the sound data record.
     */
    public void setSoundData(final OpaqueRecord soundData) {
        // Only the field is replaced; children still holds the record parsed from the source.
        this.soundData = soundData;
    }

}
