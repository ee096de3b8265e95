/*
 * Parses a record of type 1061 whose first body byte holds flags, and offers bit tests and bit
 * updates on that byte through hasFlag and setFlag.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class FlagByteAtom extends Atom {
    public static final int NONE = 0;
    public static final int RECORD_TYPE = 1061;

    public static final int FLAG_BIT = 1;

    private byte flags;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public FlagByteAtom(byte[] contents, int offset, int size) {
        super();
        readHeader(contents, offset);
        int pos = offset + 8;
        flags = contents[pos];
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public boolean isFlagSet() {
        return hasFlag(FLAG_BIT);
    }

    public boolean hasFlag(int flag) {
        return (getFlags() & flag) != 0;
    }

    /**
     * Setting ORs the mask in and clearing ANDs with its complement, then the result is narrowed
     * to a byte. For example, flags 0x03 with setFlag(FLAG_BIT, false) becomes 0x02.
     */
    public void setFlag(int flag, boolean value) {
        byte old = getFlags();
        setFlags(value ? (byte) (old | flag) : (byte) (old & (~flag)));
    }
}
