/*
 * Reads an atom whose body is two little-endian ints, the start value at body offset 0 and the end
 * value at body offset 4, after the 8-byte header. The layout matches the type 12006 record in
 * this package, but the record type differs.
 */
package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class LinkInfoRecord extends Atom {

    public static final int VERSION = 0x0;

    public static final int TYPE = 12007;

    /**
     * Gets the record type = 12007
     */
    @Override
    public long getRecordType() {
        return TYPE;
    }

    private int startValue;

    private int endValue;

    /**
     * @param data
     *            The data to base the record on.
     * @param offset
     *            The offset into the data array to begin at.
     */
    public LinkInfoRecord(byte[] data, int offset, int dataLen) {
        readHeader(data, offset);
        offset += 8;

        // Fixed offsets are used instead of advancing offset, so at least 8 body bytes are
        // required.
        this.startValue = LittleEndian.getInt(data, 0 + offset);
        this.endValue = LittleEndian.getInt(data, 4 + offset);

    }

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public int getEndValue() {
        return endValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }
}
