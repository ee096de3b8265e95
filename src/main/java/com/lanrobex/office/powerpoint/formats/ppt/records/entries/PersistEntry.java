/*
 * Parses a 44-byte entry into a flags short, a 6-byte stamp, two flag bytes and a 34-byte payload
 * at offsets 10 to 43. The payload's first little-endian short decides how the payload is parsed
 * again: as EntryVariantA for 0 or as EntryVariantB for 1. The constructor leaves at most one of
 * the two variant fields non-null. Each setter changes only its own field, so replacing the
 * payload does not rebuild either variant.
 */
package com.lanrobex.office.powerpoint.formats.ppt.records.entries;

import com.lanrobex.office.powerpoint.geometry.records.ShortTriple;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * A 44-byte entry whose 34-byte payload is parsed as one of two variants,
 * chosen by the payload's leading short.
 */
public class PersistEntry {
    public static final int FLAG_ONE = 0x1;

    private short flags;

    private ShortTriple stamp;

    private byte flags1, flags2;

    private byte[] payload;

    private EntryVariantA variantA;

    private EntryVariantB variantB;

    public PersistEntry(byte[] data) {
        this.flags = LittleEndian.getShort(data, 0);
        byte[] ba = new byte[6];
        System.arraycopy(data, 2, ba, 0, ba.length);
        this.stamp = new ShortTriple(ba);
        this.flags1 = data[8];
        this.flags2 = data[9];
        this.payload = new byte[34];
        System.arraycopy(data, 10, this.payload, 0, this.payload.length);

        // For example, payload bytes 01 00 read as 1 and select EntryVariantB. Any value other
        // than 0 or 1 leaves both variants null, so callers must check for null.
        short type = LittleEndian.getShort(payload, 0);
        if (EntryVariantA.ENTRY_TYPE_NONE == type) {
            variantA = new EntryVariantA(payload);
            variantB = null;
        } else if (EntryVariantB.VARIANT_TYPE == type) {
            variantA = null;
            variantB = new EntryVariantB(payload);
        }
    }

    public boolean isFlagSet() {
        return hasFlag(FLAG_ONE);
    }

    public boolean hasFlag(int flag) {
        return (getFlags() & flag) != 0;
    }

    /**
     * Sets or clears the bits of flag in the flags short; for example, 0x0 with setFlag(FLAG_ONE,
     * true) becomes 0x1.
     */
    public void setFlag(int flag, boolean value) {
        short old = getFlags();
        if (value) {
            setFlags((short) (old | flag));
        } else {
            setFlags((short) (old & (~flag)));
        }
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public ShortTriple getStamp() {
        return stamp;
    }

    public void setStamp(ShortTriple stamp) {
        this.stamp = stamp;
    }

    public byte getFlags1() {
        return flags1;
    }

    public void setFlags1(byte flags1) {
        this.flags1 = flags1;
    }

    public byte getFlags2() {
        return flags2;
    }

    public void setFlags2(byte flags2) {
        this.flags2 = flags2;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public EntryVariantA getVariantA() {
        return variantA;
    }

    public void setVariantA(EntryVariantA variantA) {
        this.variantA = variantA;
    }

    public EntryVariantB getVariantB() {
        return variantB;
    }

    public void setVariantB(EntryVariantB variantB) {
        this.variantB = variantB;
    }

}
