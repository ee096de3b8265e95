/*
 * Parses a record of type 11021 whose body is read as one little-endian 32-bit value, with a
 * getter and setter.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Atom holding a single 32-bit value.
 */
public class SlideNumberAtom extends Atom {
    public static final int NONE = 0;
    public static final int RECORD_TYPE = 11021;

    private int value;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public SlideNumberAtom(byte[] contents, int offset, int size) {
        super();
        readHeader(contents, offset);
        int pos = offset + 8;
        // Only the first four body bytes are read; bytes FF FF FF FF, for example, give -1 because
        // the value is signed.
        value = LittleEndian.getInt(contents, pos);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
