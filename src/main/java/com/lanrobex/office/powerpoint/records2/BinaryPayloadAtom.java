/*
 * Parses a record of type 1039 by reading its 8-byte header and copying the body that follows into
 * a byte array, which getPayload and setPayload expose.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * Binary data payload
 */
public class BinaryPayloadAtom extends Atom {
    public static final int NONE = 0;
    public static final int RECORD_TYPE = 1039;

    private byte[] payload;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public BinaryPayloadAtom(byte[] contents, int offset, int size) {
        super();
        readHeader(contents, offset);
        int pos = offset + 8;

        // The copy length is getPayloadSize after readHeader, so a zero-length body gives an empty
        // array rather than null.
        payload = new byte[getPayloadSize()];
        System.arraycopy(contents, pos, payload, 0, payload.length);
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
