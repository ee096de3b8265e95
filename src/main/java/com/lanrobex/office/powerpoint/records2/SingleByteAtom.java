/*
 * Reads the one byte just past the 8-byte record header as a signed Java byte and keeps it for
 * plain get and set access. A stored 0xFF therefore reads back as -1.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.Versioned;

/**
 * This atom encodes a single byte value.
 */
public class SingleByteAtom extends Atom implements Versioned {
    public static final int RECORD_TYPE = 0xBDD;

    
    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }
    
    public static final int EMPTY_VALUE = 0;

    private byte value;

    public SingleByteAtom(byte[] data, int offset, int length) {
        readHeader(data, offset);
        this.value = data[offset + 8];
    }

    public byte getValue() {
        return value;
    }

    public void setValue(byte value) {
        this.value = value;
    }

}
