/*
 * Parses one routing slip entry, made of a 32-bit slideId and a 32-bit number followed by three
 * consecutive PrefixedString values for start, end and step. read returns the bytes consumed,
 * which RoutingSlipContainer adds to its cursor, and the second constructor assembles an entry
 * from parts already parsed.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class RoutingSlipEntry {
    private int slideId;
    private int number;
    private PrefixedString start;
    private PrefixedString end;
    private PrefixedString step;

    public RoutingSlipEntry() {
    }

    /**
     * Each string begins where the previous read ended, so the order start, end, step must match
     * the stored order.
     */
    public int read(byte[] contents, int offset) {
        int pos = offset;
        slideId = LittleEndian.getInt(contents, pos);
        pos += 4;
        // the first string starts after the number
        number = LittleEndian.getInt(contents, pos);
        pos += 4;
        start = new PrefixedString();
        int read = start.read(contents, pos);
        pos += read;
        end = new PrefixedString();
        read = end.read(contents, pos);
        pos += read;
        step = new PrefixedString();
        read = step.read(contents, pos);
        pos += read;
        // Returns the distance covered from offset. For example, three strings with words 0x0001,
        // 0x0002 and 0x8003 take 4, 6 and 5 bytes, so the entry consumes 8 + 15 = 23 bytes.
        return pos - offset;

    }

    public RoutingSlipEntry(int slideId, int number, PrefixedString start, PrefixedString end, PrefixedString step) {
        super();
        this.slideId = slideId;
        this.number = number;
        this.start = start;
        this.end = end;
        this.step = step;
    }

    public int getSlideId() {
        return slideId;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public PrefixedString getStart() {
        return start;
    }

    public void setStart(PrefixedString start) {
        this.start = start;
    }

    public PrefixedString getEnd() {
        return end;
    }

    public void setEnd(PrefixedString end) {
        this.end = end;
    }

    public PrefixedString getStep() {
        return step;
    }

    public void setStep(PrefixedString step) {
        this.step = step;
    }
}
