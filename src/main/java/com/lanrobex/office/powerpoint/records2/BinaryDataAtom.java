/*
 * Copies the whole record body from after the 8-byte header into its own array, taking as many
 * bytes as the header's record length gives. A length of zero gives an empty array, and a length
 * that runs past the end of bytes makes the copy throw.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * This atom encodes binary data.
 */
public class BinaryDataAtom extends Atom {
    public static final int RECORD_TYPE = 0x427;

    
    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }
    
    public static final int EMPTY_VALUE = 0;

    private byte[] data;

    public BinaryDataAtom(byte[] bytes, int offset, int length) {
        readHeader(bytes, offset);
        data = new byte[getRecordLength()];
        System.arraycopy(bytes, offset + 8, data, 0, data.length);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

}
