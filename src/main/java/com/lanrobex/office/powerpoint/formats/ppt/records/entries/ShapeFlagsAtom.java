package com.lanrobex.office.powerpoint.formats.ppt.records.entries;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.Sized;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.Versioned;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * This atom encodes an int, two bytes and a short.
 */
public class ShapeFlagsAtom extends Atom implements Versioned, Sized {
    public static final int RECORD_TYPE = 0xBC3;

    
    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }
    
    public static final int EMPTY_VALUE = 0;

    private int intValue;

    private byte byteValue1;

    private byte byteValue2;

    private short shortValue;

    public ShapeFlagsAtom(byte[] data, int offset, int length) {
        readHeader(data, offset);
        this.intValue = LittleEndian.getInt(data, offset + (0 + 8));
        this.byteValue1 = data[offset + (4 + 8)];
        this.byteValue2 = data[offset + (5 + 8)];
        this.shortValue = LittleEndian.getShort(data, offset + (6 + 8));
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public byte getByteValue1() {
        return byteValue1;
    }

    public void setByteValue1(byte byteValue1) {
        this.byteValue1 = byteValue1;
    }

    public byte getByteValue2() {
        return byteValue2;
    }

    public void setByteValue2(byte byteValue2) {
        this.byteValue2 = byteValue2;
    }

    public short getShortValue() {
        return shortValue;
    }

    public void setShortValue(short shortValue) {
        this.shortValue = shortValue;
    }

}
