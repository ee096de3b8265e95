/*
 * Splits a 34-byte entry payload into a type short at offset 0, a 6-byte stamp at offsets 2 to 7
 * and 26 payload bytes at offsets 8 to 33. Every part is copied out of data, so later changes to
 * that array do not reach this object.
 */
package com.lanrobex.office.powerpoint.formats.ppt.records.entries;

import com.lanrobex.office.powerpoint.geometry.records.ShortTriple;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Entry payload layout used when the leading short is 0.
 */
public class EntryVariantA {
    /**
     * PersistEntry compares the payload's leading short with this value to choose this layout.
     */
    public static final int ENTRY_TYPE_NONE = 0;

    private short type;

    private ShortTriple stamp;

    private byte[] payload;

    public EntryVariantA(byte[] data) {
        this.type = LittleEndian.getShort(data, 0);
        byte[] ba = new byte[6];
        System.arraycopy(data, 2, ba, 0, ba.length);
        this.stamp = new ShortTriple(ba);
        this.payload = new byte[26];
        System.arraycopy(data, (2 + 6), this.payload, 0, payload.length);
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public ShortTriple getStamp() {
        return stamp;
    }

    public void setStamp(ShortTriple stamp) {
        this.stamp = stamp;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

}
