/*
 * Parses one record into a fixed 12-byte prefix (a flags short, two count shorts and a 6-byte
 * stamp), then countA + countB entries of 44 bytes each, then whatever bytes of the record remain.
 * The constructor moves a single cursor through the buffer, so the fields must be read in exactly
 * this order. Each 44-byte slice goes to PersistEntry, which picks its own variant from its
 * payload. The accessors only read and replace fields; nothing in this class writes bytes back.
 */
package com.lanrobex.office.powerpoint.formats.ppt.records.entries;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.geometry.records.ShortTriple;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * A collection of 44-byte entries followed by trailing bytes.
 */
public class ArrayAtom extends Atom {
    public static final int RECORD_TYPE = 0xFE7;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public static final int EMPTY_VALUE = 0;

    public static final int FLAG_FIRST = 0x1;

    public static final int FLAG_SECOND = 0x2;

    public static final int FLAG_FOURTH = 0x4;

    public static final int FLAG_FIFTH = 0x10;

    /**
     * Bit field tested and changed through hasFlag and setFlag using the FLAG_ constants.
     */
    private short flags;

    private short countA;

    private short countB;

    private ShortTriple stamp;

    /**
     * Holds exactly countA + countB entries as read; the count setters do not resize it.
     */
    private PersistEntry[] entries;

    private byte[] trailing;

    public ArrayAtom(byte[] data, int offset, int length) {
        readHeader(data, offset);
        // The first 8 bytes at offset are the record header read by readHeader, so the body starts
        // at offset + 8.
        int pos = offset + 8;
        this.flags = LittleEndian.getShort(data, pos);
        pos += 2;
        this.countA = LittleEndian.getShort(data, pos);
        pos += 2;
        this.countB = LittleEndian.getShort(data, pos);
        pos += 2;
        byte[] ba = new byte[6];
        System.arraycopy(data, pos, ba, 0, ba.length);
        pos += ba.length;
        this.stamp = new ShortTriple(ba);

        // Both counts share one array: the countA entries come first, then the countB entries,
        // with nothing marking where one group ends.
        entries = new PersistEntry[countA + countB];
        for (int i = 0; i != entries.length; i++) {
            ba = new byte[44];
            System.arraycopy(data, pos, ba, 0, ba.length);
            pos += ba.length;
            entries[i] = new PersistEntry(ba);
        }
        // 12 bytes of fixed fields precede the entries
        int len = getRecordLength() - (12 + ((countA + countB) * 44));
        trailing = new byte[len];
        System.arraycopy(data, pos, trailing, 0, trailing.length);
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public boolean hasFlag(int flag) {
        return (getFlags() & flag) != 0;
    }

    /**
     * Sets the bits of flag when value is true and clears them otherwise; for example, flags 0x3
     * with setFlag(FLAG_SECOND, false) becomes 0x1.
     */
    public void setFlag(int flag, boolean value) {
        short old = getFlags();
        if (value) {
            setFlags((short) (old | flag));
        } else {
            setFlags((short) (old & (~flag)));
        }
    }

    public boolean isFirstFlag() {
        return hasFlag(FLAG_FIRST);
    }

    public boolean isSecondFlag() {
        return hasFlag(FLAG_SECOND);
    }

    public boolean isFifthFlag() {
        return hasFlag(FLAG_FIFTH);
    }

    public short getCountA() {
        return countA;
    }

    public void setCountA(short countA) {
        this.countA = countA;
    }

    public short getCountB() {
        return countB;
    }

    public void setCountB(short countB) {
        this.countB = countB;
    }

    public ShortTriple getStamp() {
        return stamp;
    }

    public void setStamp(ShortTriple stamp) {
        this.stamp = stamp;
    }

    public PersistEntry[] getEntries() {
        return entries;
    }

    public void setEntries(PersistEntry[] entries) {
        this.entries = entries;
    }

    public byte[] getTrailing() {
        return trailing;
    }

    public void setTrailing(byte[] trailing) {
        this.trailing = trailing;
    }

}
