/*
 * Parses a record of type 1058 whose body starts with a little-endian 32-bit id, followed by two
 * little-endian 16-bit values stored as width and height. Each value has a getter and setter, and
 * no header fields are changed by the setters.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * A 32-bit id followed by two 16-bit values.
 */
public class ExtendedColorAtom extends Atom {
    public static final int NONE = 0;
    public static final int RECORD_TYPE = 1058;

    private int id;
    private short width;
    private short height;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public ExtendedColorAtom(byte[] contents, int offset, int size) {
        super();
        readHeader(contents, offset);
        int pos = offset + 8;
        // The fields sit at fixed body offsets 0, 4 and 6. For example, body bytes 01 00 00 00 10
        // 00 20 00 give id 1, width 16 and height 32, and any bytes past the eighth are ignored.
        id = LittleEndian.getInt(contents, pos + 0);
        width = LittleEndian.getShort(contents, pos + 4);
        height = LittleEndian.getShort(contents, pos + 6);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }
}
