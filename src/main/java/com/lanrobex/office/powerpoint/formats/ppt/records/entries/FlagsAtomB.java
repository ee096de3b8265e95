/*
 * Reads one flag byte from just past the 8-byte record header and exposes its bits through hasFlag
 * and setFlag. Only FLAG_THIRD has its own named accessor.
 */
package com.lanrobex.office.powerpoint.formats.ppt.records.entries;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * This atom encodes a flag byte.
 */
public class FlagsAtomB extends Atom {
    public static final int RECORD_TYPE = 0xBDC;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public static final int EMPTY_VALUE = 0;

    public static final int FLAG_THIRD = 0x4;

    private byte flags;

    public FlagsAtomB(byte[] data, int offset, int length) {
        readHeader(data, offset);
        this.flags = data[offset + 8];
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public boolean isThirdFlag() {
        return hasFlag(FLAG_THIRD);
    }

    public boolean hasFlag(int flag) {
        return (getFlags() & flag) != 0;
    }

    /**
     * Sets or clears the bits of flag in the stored byte; for example, 0x05 with
     * setFlag(FLAG_THIRD, false) becomes 0x01. The cast keeps only the low 8 bits of the result.
     */
    public void setFlag(int flag, boolean value) {
        byte old = getFlags();
        if (value) {
            setFlags((byte) (old | flag));
        } else {
            setFlags((byte) (old & (~flag)));
        }
    }

}
