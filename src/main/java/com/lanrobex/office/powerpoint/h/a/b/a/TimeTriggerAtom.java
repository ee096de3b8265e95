package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Body is a single little-endian int read right after the 8-byte header.
 */
public class TimeTriggerAtom extends Atom {
    public static final int TYPE_ZERO = 0x00;

    public static final int RECORD_TYPE = 0x2B0A;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    private int triggerType;

    public TimeTriggerAtom(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        startIndex += 8;

        triggerType = LittleEndian.getInt(buffer, startIndex);
    }

    /**
     * Getter for property 'triggerType'.
     *
     * @return Value for property 'triggerType'.
     */
    public int getTriggerType() {
        return triggerType;
    }

    /**
     * Setter for property 'triggerType'.
     *
     * @param triggerType Value to set for property 'triggerType'.
     */
    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }
}
