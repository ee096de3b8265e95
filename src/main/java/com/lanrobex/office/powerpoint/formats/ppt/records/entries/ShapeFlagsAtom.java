/*
 * Reads an 8-byte body after the record header: a little-endian int at body offset 0, one byte
 * each at offsets 4 and 5, and a little-endian short at offset 6. Each offset is written as the
 * body offset plus 8 to skip the header, so the reads do not depend on one another's order. The
 * values are kept as raw numbers with plain get and set access.
 */
package com.lanrobex.office.powerpoint.formats.ppt.records.entries;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.Sized;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.Versioned;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * A shape's placeholder: its position (an int), its placeholder type and size (a byte each) and
 * an unused short.
 */
public class ShapeFlagsAtom extends Atom implements Versioned, Sized {
    public static final int RECORD_TYPE = 0xBC3;

    
    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }
    
    public static final int EMPTY_VALUE = 0;

    private int position;

    private byte placeholderType;

    private byte size;

    private short shortValue;

    public ShapeFlagsAtom(byte[] data, int offset, int length) {
        readHeader(data, offset);
        this.position = LittleEndian.getInt(data, offset + (0 + 8));
        this.placeholderType = data[offset + (4 + 8)];
        this.size = data[offset + (5 + 8)];
        this.shortValue = LittleEndian.getShort(data, offset + (6 + 8));
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public byte getPlaceholderType() {
        return placeholderType;
    }

    public void setPlaceholderType(byte placeholderType) {
        this.placeholderType = placeholderType;
    }

    /**
     * Returns the byte read at body offset 5; the accessor name differs from the field name size.
     */
    public byte getPlaceholderSize() {
        return size;
    }

    public void setPlaceholderSize(byte size) {
        this.size = size;
    }

    public short getShortValue() {
        return shortValue;
    }

    public void setShortValue(short shortValue) {
        this.shortValue = shortValue;
    }

}
