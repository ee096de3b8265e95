package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.TimeAnimation;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Parses a 16-byte body: two ints, four single bytes, then a flags int, all little-endian.
 */
public class TimeAnimationAtom extends Atom implements TimeAnimation {
    public static final int TYPE_ZERO = 0x00;

    public static final int RECORD_TYPE = 0x2B09;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    private int startValue;

    private int endValue;

    private byte easing;

    private byte accelerate;

    private byte decelerate;

    private byte autoReverse;

    private int flags;

    public TimeAnimationAtom(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        // Skips the 8-byte record header; the offsets below are relative to the start of the body.
        startIndex += 8;
        startValue = LittleEndian.getInt(buffer, 0 + startIndex);
        endValue = LittleEndian.getInt(buffer, 4 + startIndex);
        // Bytes 8 to 11 are read as individual signed bytes, not as one int.
        easing = buffer[8 + startIndex];
        accelerate = buffer[9 + startIndex];
        decelerate = buffer[10 + startIndex];
        autoReverse = buffer[11 + startIndex];
        // Body bytes 12 to 15 hold the flags.
        flags = LittleEndian.getInt(buffer, 12 + startIndex);
    }

    /**
     * Getter for property 'startValue'.
     *
     * @return Value for property 'startValue'.
     */
    public int getStartValue() {
        return startValue;
    }

    /**
     * Setter for property 'startValue'.
     *
     * @param startValue Value to set for property 'startValue'.
     */
    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    /**
     * Getter for property 'endValue'.
     *
     * @return Value for property 'endValue'.
     */
    public int getEndValue() {
        return endValue;
    }

    /**
     * Setter for property 'endValue'.
     *
     * @param endValue Value to set for property 'endValue'.
     */
    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    /**
     * Getter for property 'easing'.
     *
     * @return Value for property 'easing'.
     */
    public byte getEasing() {
        return easing;
    }

    /**
     * Setter for property 'easing'.
     *
     * @param easing Value to set for property 'easing'.
     */
    public void setEasing(byte easing) {
        this.easing = easing;
    }

    /**
     * Getter for property 'accelerate'.
     *
     * @return Value for property 'accelerate'.
     */
    public byte getAccelerate() {
        return accelerate;
    }

    /**
     * Setter for property 'accelerate'.
     *
     * @param accelerate Value to set for property 'accelerate'.
     */
    public void setAccelerate(byte accelerate) {
        this.accelerate = accelerate;
    }

    /**
     * Getter for property 'decelerate'.
     *
     * @return Value for property 'decelerate'.
     */
    public byte getDecelerate() {
        return decelerate;
    }

    /**
     * Setter for property 'decelerate'.
     *
     * @param decelerate Value to set for property 'decelerate'.
     */
    public void setDecelerate(byte decelerate) {
        this.decelerate = decelerate;
    }

    /**
     * Getter for property 'autoReverse'.
     *
     * @return Value for property 'autoReverse'.
     */
    public byte getAutoReverse() {
        return autoReverse;
    }

    /**
     * Setter for property 'autoReverse'.
     *
     * @param autoReverse Value to set for property 'autoReverse'.
     */
    public void setAutoReverse(byte autoReverse) {
        this.autoReverse = autoReverse;
    }

    /**
     * Getter for property 'flags'.
     *
     * @return Value for property 'flags'.
     */
    public int getFlags() {
        return flags;
    }

    /**
     * Setter for property 'flags'.
     *
     * @param flags Value to set for property 'flags'.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }
}
