/*
 * Parses a record of type 1056 and reads the first byte of its body as a flags value, kept in a
 * field with a getter and setter.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.Versioned;

public class ByteFlagAtom extends Atom implements Versioned {
    public static final int NONE = 0;
    public static final int RECORD_TYPE = 1056;

    private byte flags;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public ByteFlagAtom(byte[] contents, int offset, int size) {
        super();
        readHeader(contents, offset);
        int pos = offset + 8;

        // The byte directly after the 8-byte header is read whatever the stated body length is,
        // and any further body bytes are ignored.
        flags = contents[pos];
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }
}
