/*
 * Wraps a record whose payload starts with a single little-endian int. The int is read from just
 * past the 8-byte header at offset and kept as count, and later payload bytes are not read.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class CountRecord extends Atom{

    public static final int TYPE = 1055;
    private int count;

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public CountRecord(byte[] data, int offset, int length) {
        readHeader(data, offset);
        count = LittleEndian.getInt(data, offset + 8);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
