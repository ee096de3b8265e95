/*
 * Keeps a record's payload as an uninterpreted byte copy. After reading the header at offset, it
 * copies getLength() bytes starting 8 bytes further on, so the source must hold at least offset +
 * 8 + that length bytes.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class OpaqueRecord extends Atom {
    public static final int VERSION = 0;
    public static final int TYPE = 2023;
    private byte[] data;

    @Override
    public long getRecordType() {
        return TYPE;
    }
    public OpaqueRecord(byte[] data, int offset, int length) {
        readHeader(data,offset);
        this.data = new byte[getLength()];
        System.arraycopy(data, offset + 8, this.data,0, this.data.length);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
