/*
 * Parses a record of type 6020 whose body is one little-endian 32-bit flag word. Named tests for
 * bits 0x1, 0x2 and 0x10 all go through hasFlag, and setFlag rewrites the whole word through
 * setFlags.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Atom holding a 32-bit flag word.
 */
public class PresentationFlagsAtom extends Atom {
    public static final int NONE = 0;
    public static final int RECORD_TYPE = 6020;

    public static final int FLAG_TITLE_VISIBLE = 1;
    public static final int FLAG_FOOTER_VISIBLE = 2;
    public static final int FLAG_GLOBAL = 0x10;

    private int flags;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public PresentationFlagsAtom(byte[] contents, int offset, int size) {
        super();
        readHeader(contents, offset);
        int pos = offset + 8;

        // All 32 bits are kept, so bits with no named constant survive a read and a later setFlag
        // on another bit.
        flags = LittleEndian.getInt(contents, pos);
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public boolean isTitleVisible() {
        return hasFlag(FLAG_TITLE_VISIBLE);
    }

    public boolean isFooterVisible() {
        return hasFlag(FLAG_FOOTER_VISIBLE);
    }

    public boolean isGlobal() {
        return hasFlag(FLAG_GLOBAL);
    }

    public boolean hasFlag(int flag) {
        return (getFlags() & flag) != 0;
    }

    /**
     * Setting ORs the mask in and clearing ANDs with its complement. For example, flags 0x13 with
     * setFlag(FLAG_GLOBAL, false) becomes 0x03, and the title and footer bits are left as they
     * were.
     */
    public void setFlag(int flag, boolean value) {
        int old = getFlags();
        setFlags(value ? old | flag : old & (~flag));
    }
}
