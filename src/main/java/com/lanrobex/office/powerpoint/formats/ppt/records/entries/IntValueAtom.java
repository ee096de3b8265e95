/*
 * Reads one little-endian int from the four bytes after the 8-byte record header and holds it for
 * plain get and set access. For example, body bytes 10 00 00 00 give a value of 16.
 */
package com.lanrobex.office.powerpoint.formats.ppt.records.entries;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * This atom encodes a single int value.
 */
public class IntValueAtom extends Atom {
    public static final int RECORD_TYPE = 0xBC1;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public static final int EMPTY_VALUE = 0;

    private int value;

    public IntValueAtom(byte[] data, int offset, int length) {
        readHeader(data, offset);
        this.value = LittleEndian.getInt(data, offset + 8);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
