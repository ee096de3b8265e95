/*
 * Reads a single flag byte after the 8-byte record header. The four named masks 1, 2, 4 and 8
 * cover its low four bits, and each has its own test built on hasFlag.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * This atom encodes 4 flags.
 */
public class FlagsAtomA extends Atom {
    public static final int RECORD_TYPE = 0x424;

    
    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }
    
    public static final int NONE = 0;

    public static final int FLAG_FIRST = 1;

    public static final int FLAG_SECOND = 2;

    public static final int FLAG_THIRD = 4;

    public static final int FLAG_FOURTH = 8;

    private byte flags;

    public FlagsAtomA(byte[] data, int offset, int length) {
        readHeader(data, offset);
        this.flags = data[offset + 8];
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public boolean isFirstFlag() {
        return hasFlag(FLAG_FIRST);
    }

    public boolean isSecondFlag() {
        return hasFlag(FLAG_SECOND);
    }

    public boolean isThirdFlag() {
        return hasFlag(FLAG_THIRD);
    }

    public boolean isFourthFlag() {
        return hasFlag(FLAG_FOURTH);
    }

    public boolean hasFlag(int flag) {
        return (getFlags() & flag) != 0;
    }

    /**
     * Sets or clears the bits of flag in the stored byte; for example, 0x0B with
     * setFlag(FLAG_SECOND, false) becomes 0x09, and setFlag(FLAG_THIRD, true) would then give
     * 0x0D.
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
