/*
 * Parses a record of type 4033 whose body begins with three little-endian 16-bit values, followed
 * by raw bytes filling the rest of the body. The constructor reads the 8-byte header, then the
 * fixed part, then copies the remainder into payload. Getters and setters expose each part
 * separately.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Three 16-bit values followed by raw bytes.
 */
public class ExtendedShapeAtom extends Atom {
    public static final int NONE = 0;
    public static final int RECORD_TYPE = 4033;

    private short first;
    private short second;
    private short third;
    private byte[] payload;

    public ExtendedShapeAtom(byte[] contents, int offset, int size) {
        super();
        readHeader(contents, offset);
        int pos = offset + 8;
        first = LittleEndian.getShort(contents, pos + 0);
        second = LittleEndian.getShort(contents, pos + 2);
        third = LittleEndian.getShort(contents, pos + 4);
        // The trailing bytes number getPayloadSize minus the 6 bytes already read. For example, a
        // 10-byte body leaves a 4-byte payload copied from offset plus 14. A body shorter than 6
        // bytes gives a negative size, and the array creation throws NegativeArraySizeException.
        payload = new byte[getPayloadSize() - 6];
        System.arraycopy(contents, pos + 6, payload, 0, payload.length);
    }

    @Override
    public long getRecordType() {
        // The literal returned here equals RECORD_TYPE, so both must change together.
        return 4033;
    }

    public short getFirst() {
        return first;
    }

    public void setFirst(short first) {
        this.first = first;
    }

    public short getSecond() {
        return second;
    }

    public void setSecond(short second) {
        this.second = second;
    }

    public short getThird() {
        return third;
    }

    public void setThird(short third) {
        this.third = third;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
