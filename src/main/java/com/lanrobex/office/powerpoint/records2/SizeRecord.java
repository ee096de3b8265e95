/*
 * Reads a record holding two little-endian ints, stored as first and second, at payload offsets 0
 * and 4 after the 8-byte header. The source array must therefore extend to at least offset + 16.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class SizeRecord extends Atom{
    public static final int VERSION = 0;
    public static final int TYPE = 1062;
    private int first;
    private int second;

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public SizeRecord(byte[] data, int offset, int length) {
        readHeader(data, offset);
        first = LittleEndian.getInt(data, 0 + offset + 8);
        // second starts 4 bytes after first, at offset + 12 in the source.
        second = LittleEndian.getInt(data, 4 + offset + 8);
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
