package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.TimeCondition;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Parses an 8-byte body: a little-endian int, one byte, then three raw bytes.
 */
public class TimeModifierAtom extends Atom implements TimeCondition {
    public static final int TYPE_ZERO = 0x00;

    public static final int RECORD_TYPE = 0x2B05;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    private int timeValue;

    private byte flag;

    private byte[] data;

    public TimeModifierAtom(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        // Skips the 8-byte record header.
        startIndex += 8;

        timeValue = LittleEndian.getInt(buffer, 0 + startIndex);
        flag = buffer[4 + startIndex];
        // The trailing bytes are copied into a new array, so later changes to the source buffer do
        // not reach this field.
        data = new byte[3];
        // Body bytes 5 to 7 complete the 8-byte body.
        System.arraycopy(buffer, 5 + startIndex, data, 0, data.length);
    }

    /**
     * Getter for property 'timeValue'.
     *
     * @return Value for property 'timeValue'.
     */
    public int getTimeValue() {
        return timeValue;
    }

    /**
     * Setter for property 'timeValue'.
     *
     * @param timeValue Value to set for property 'timeValue'.
     */
    public void setTimeValue(int timeValue) {
        this.timeValue = timeValue;
    }

    /**
     * Getter for property 'flag'.
     *
     * @return Value for property 'flag'.
     */
    public byte getFlag() {
        return flag;
    }

    /**
     * Setter for property 'flag'.
     *
     * @param flag Value to set for property 'flag'.
     */
    public void setFlag(byte flag) {
        this.flag = flag;
    }

    /**
     * Getter for property 'data'.
     *
     * @return Value for property 'data'.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Setter for property 'data'.
     *
     * @param data Value to set for property 'data'.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}
