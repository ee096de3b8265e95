/*
 * Splits a 34-byte entry payload into fixed little-endian fields: two shorts, a 6-byte stamp, a
 * short, two more 6-byte stamps, a flags short and 8 trailing bytes. Each field is read from a
 * fixed offset rather than a moving cursor, so data must hold at least 34 bytes. The stamps and
 * trailing bytes are copied into fresh arrays and do not share storage with data.
 */
package com.lanrobex.office.powerpoint.formats.ppt.records.entries;

import com.lanrobex.office.powerpoint.geometry.records.ShortTriple;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Entry payload layout used when the leading short is 1.
 */
public class EntryVariantB {
    /**
     * PersistEntry builds this layout only when the payload's leading short equals this value, so
     * versionA, read from that same short, is then always 1.
     */
    public static final int VARIANT_TYPE = 1;

    private short versionA;

    private short versionB;

    private ShortTriple stampA;

    private short idB;

    private ShortTriple stampB;

    private ShortTriple stampC;

    private short flagsB;

    private byte[] payloadB;

    public EntryVariantB(byte[] data) {
        this.versionA = LittleEndian.getShort(data, 0);
        this.versionB = LittleEndian.getShort(data, 2);
        byte[] ba = new byte[6];
        System.arraycopy(data, 4, ba, 0, ba.length);
        this.stampA = new ShortTriple(ba);

        // idB sits between stampA at offsets 4 to 9 and stampB at offsets 12 to 17.
        this.idB = LittleEndian.getShort(data, 10);

        ba = new byte[6];
        System.arraycopy(data, 12, ba, 0, ba.length);
        this.stampB = new ShortTriple(ba);

        ba = new byte[6];
        System.arraycopy(data, 18, ba, 0, ba.length);
        this.stampC = new ShortTriple(ba);

        this.flagsB = LittleEndian.getShort(data, 24);

        // The last 8 bytes, at offsets 26 to 33, end exactly at the 34-byte payload length.
        payloadB = new byte[8];
        System.arraycopy(data, 26, payloadB, 0, payloadB.length);
    }

    public short getVersionA() {
        return versionA;
    }

    public void setVersionA(short versionA) {
        this.versionA = versionA;
    }

    public short getVersionB() {
        return versionB;
    }

    public void setVersionB(short versionB) {
        this.versionB = versionB;
    }

    public ShortTriple getStampA() {
        return stampA;
    }

    public void setStampA(ShortTriple stampA) {
        this.stampA = stampA;
    }

    public short getIdB() {
        return idB;
    }

    public void setIdB(short idB) {
        this.idB = idB;
    }

    public ShortTriple getStampB() {
        return stampB;
    }

    public void setStampB(ShortTriple stampB) {
        this.stampB = stampB;
    }

    public ShortTriple getStampC() {
        return stampC;
    }

    public void setStampC(ShortTriple stampC) {
        this.stampC = stampC;
    }

    public short getFlagsB() {
        return flagsB;
    }

    public void setFlagsB(short flagsB) {
        this.flagsB = flagsB;
    }

    public byte[] getPayloadB() {
        return payloadB;
    }

    public void setPayloadB(byte[] payloadB) {
        this.payloadB = payloadB;
    }

}
