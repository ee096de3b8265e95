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
     * The index for the main record.
     */
    public static final int INDEX_MAIN = 0;
    /**
     * The index for the sound record.
     */
    public static final int INDEX_SOUND_DATA = 1;
    /**
     * The index for the alt record.
     */
    public static final int INDEX_ALT = 2;
    /**
     * The index for the extra record.
     */
    public static final int INDEX_EXTRA = 3;

    /**
     * The main record of the container.
     */
    private CStringRecord mainRecord;

    /**
     * The sound data record of the container.
     */
    private CStringRecord soundDataRecord;

    /**
     * The alt record of the container.
     */
    private CStringRecord altRecord;

    /**
     * The extra record of the container.
     */
    private CStringRecord extraRecord;

    /**
     * The time node record of the container.
     */
    private OpaqueRecord timeNode;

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
        while (i != this.children.length) {
            if (this.children[i] instanceof CStringRecord) {
                CStringRecord cstring = (CStringRecord) this.children[i];
                switch (cstring.getInstance()) {
                    case INDEX_ALT:
                        this.altRecord = cstring;
                        break;
                    case INDEX_MAIN:
                        this.mainRecord = cstring;
                        break;
                    case INDEX_SOUND_DATA:
                        this.soundDataRecord = cstring;
                        break;
                    case INDEX_EXTRA:
                        this.extraRecord = cstring;
                        break;
                }
            } else if (this.children[i] instanceof OpaqueRecord) {
                this.timeNode = (OpaqueRecord) this.children[i];
            }
            i++;
        }
    }

    /**
     * Returns the main record of the sound container.
     *
     * @return the main record.
     */
    public CStringRecord getMainRecord() {
        return this.mainRecord;
    }

    /**
     * Sets the main record of the sound container.
     *
     * @param mainRecord the main record.
     */
    public void setMainRecord(final CStringRecord mainRecord) {
        this.mainRecord = mainRecord;
    }

    /**
     * Returns the sound data record of the sound container.
     *
     * @return the sound data record.
     */
    public CStringRecord getSoundDataRecord() {
        return this.soundDataRecord;
    }

    /**
     * Sets the sound data record of the sound container.
     *
     * @param soundRecord the sound data record.
     */
    public void setSoundDataRecord(final CStringRecord soundRecord) {
        this.soundDataRecord = soundRecord;
    }

    /**
     * Returns the alt record of the sound container.
     *
     * @return the alt record.
     */
    public CStringRecord getAltRecord() {
        return this.altRecord;
    }

    /**
     * Sets the alt record of the sound container.
     *
     * @param altRecord the alt record.
     */
    public void setAltRecord(final CStringRecord altRecord) {
        this.altRecord = altRecord;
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
     * Returns the time node record of the sound container.
     *
     * @return the time node record.
     */
    public OpaqueRecord getTimeNode() {
        return this.timeNode;
    }

    /**
     * Sets the time node record of the sound container.
     *
     * @param timeNode the time node record.
     */
    public void setTimeNode(final OpaqueRecord timeNode) {
        this.timeNode = timeNode;
    }

}
