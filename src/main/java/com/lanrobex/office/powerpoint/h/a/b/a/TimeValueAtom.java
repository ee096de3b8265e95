package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.TimeEffect;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Body is a single little-endian int read right after the 8-byte header.
 */
public class TimeValueAtom extends Atom implements TimeEffect {
    public static final int RECORD_TYPE = 0x2B07;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    private int value;

    public TimeValueAtom(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        startIndex += 8;

        value = LittleEndian.getInt(buffer, startIndex);
    }

    /**
     * Getter for property 'value'.
     *
     * @return Value for property 'value'.
     */
    public int getValue() {
        return value;
    }

    /**
     * Setter for property 'value'.
     *
     * @param value Value to set for property 'value'.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
