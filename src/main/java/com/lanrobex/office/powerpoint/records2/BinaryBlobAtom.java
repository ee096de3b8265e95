/*
 * Wraps a record of type 4024 whose whole body is kept as uninterpreted bytes. The parsing
 * constructor reads the 8-byte header at offset and copies the body after it. The second
 * constructor builds the record from header values and an array supplied by the caller.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * Holds the raw bytes of its payload.
 */
public class BinaryBlobAtom extends Atom {
    public static final int NONE = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int RECORD_TYPE = 4024;

    private byte[] payload;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public BinaryBlobAtom(byte[] contents, int offset, int size) {
        super();
        readHeader(contents, offset);
        int pos = offset + 8;

        // The body starts 8 bytes past offset, and its length is whatever getPayloadSize reports
        // once readHeader has run. For example, a 12-byte body at offset 100 is copied from
        // indices 108 to 119, and an array too short for that makes arraycopy throw.
        payload = new byte[getPayloadSize()];
        System.arraycopy(contents, pos, payload, 0, payload.length);
    }

    public BinaryBlobAtom(short version, short instance, int payloadSize, byte[] payload) {
        super();
        setRecordVersion(version);
        setRecordInstance(instance);
        // The record length comes from payloadSize and not from the array passed in, so callers
        // keep the two in step.
        setRecordLength(payloadSize);
        this.payload = new byte[payloadSize];
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
