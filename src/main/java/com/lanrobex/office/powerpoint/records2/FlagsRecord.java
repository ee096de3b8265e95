/*
 * Wraps a record that carries one little-endian int of flags directly after the 8-byte header. The
 * value is stored as read and can be replaced through setFlags.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class FlagsRecord extends Atom {
    public static final int VERSION = 0;
    public static final int TYPE = 1052;


    private int flags;

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public FlagsRecord(byte[] data, int offset, int length) {
        readHeader(data, offset);
        this.flags = LittleEndian.getInt(data, offset + 8);
    }


    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
