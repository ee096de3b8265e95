package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Body is a single little-endian int read right after the 8-byte header.
 */
public class TimeEventAtom extends Atom {
    public static final int TYPE_ZERO = 0x00;

    public static final int RECORD_TYPE = 0x2B00;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    private int eventType;

    public TimeEventAtom(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        startIndex += 8;

        eventType = LittleEndian.getInt(buffer, startIndex);
    }

    /**
     * Getter for property 'eventType'.
     *
     * @return Value for property 'eventType'.
     */
    public int getEventType() {
        return eventType;
    }

    /**
     * Setter for property 'eventType'.
     *
     * @param eventType Value to set for property 'eventType'.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
