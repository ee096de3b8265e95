package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.TimeNode;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Parses a fixed 16-byte body after the 8-byte record header: three little-endian ints, two single
 * bytes and a little-endian short.
 */
public class TimeNodeAtom extends Atom implements TimeNode {
    public static final int TYPE_ZERO = 0x00;

    public static final int RECORD_TYPE = 0x2B03;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    private int firstValue;

    private int secondValue;

    private int thirdValue;

    private byte flagA;
    private byte flagB;
    private short extra;

    public TimeNodeAtom(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        // Skips the 8-byte record header, so every offset below is relative to the start of the
        // body.
        startIndex += 8;

        // The length argument is never checked, so a body shorter than 16 bytes fails inside the
        // reads rather than here.
        firstValue = LittleEndian.getInt(buffer, 0 + startIndex);
        secondValue = LittleEndian.getInt(buffer, 4 + startIndex);
        thirdValue = LittleEndian.getInt(buffer, 8 + startIndex);
        flagA = buffer[12 + startIndex];
        flagB = buffer[13 + startIndex];
        // Bytes 14 and 15 of the body, the last two of the 16 read.
        extra = LittleEndian.getShort(buffer, 14 + startIndex);
    }

    /**
     * Getter for property 'firstValue'.
     *
     * @return Value for property 'firstValue'.
     */
    public int getFirstValue() {
        return firstValue;
    }

    /**
     * Setter for property 'firstValue'.
     *
     * @param firstValue Value to set for property 'firstValue'.
     */
    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    /**
     * Getter for property 'secondValue'.
     *
     * @return Value for property 'secondValue'.
     */
    public int getSecondValue() {
        return secondValue;
    }

    /**
     * Setter for property 'secondValue'.
     *
     * @param secondValue Value to set for property 'secondValue'.
     */
    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    /**
     * Getter for property 'thirdValue'.
     *
     * @return Value for property 'thirdValue'.
     */
    public int getThirdValue() {
        return thirdValue;
    }

    /**
     * Setter for property 'thirdValue'.
     *
     * @param thirdValue Value to set for property 'thirdValue'.
     */
    public void setThirdValue(int thirdValue) {
        this.thirdValue = thirdValue;
    }

    /**
     * Getter for property 'flagA'.
     *
     * @return Value for property 'flagA'.
     */
    public byte getFlagA() {
        return flagA;
    }

    /**
     * Setter for property 'flagA'.
     *
     * @param flagA Value to set for property 'flagA'.
     */
    public void setFlagA(byte flagA) {
        this.flagA = flagA;
    }

    /**
     * Getter for property 'flagB'.
     *
     * @return Value for property 'flagB'.
     */
    public byte getFlagB() {
        return flagB;
    }

    /**
     * Setter for property 'flagB'.
     *
     * @param flagB Value to set for property 'flagB'.
     */
    public void setFlagB(byte flagB) {
        this.flagB = flagB;
    }

    /**
     * Getter for property 'extra'.
     *
     * @return Value for property 'extra'.
     */
    public short getExtra() {
        return extra;
    }

    /**
     * Setter for property 'extra'.
     *
     * @param extra Value to set for property 'extra'.
     */
    public void setExtra(short extra) {
        this.extra = extra;
    }
}
