/*
 * Parses five consecutive little-endian 16-bit values. The first three go into left, top and
 * right, and the last two are combined into a ShortPair held as bounds. read always reports 10
 * bytes, which matches the five shorts it consumes.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.interactive.ShortPair;

public class RoutingSlipRect {
    private short left;
    private short top;
    private short right;
    private ShortPair bounds;

    public RoutingSlipRect() {
    }

    public int read(byte[] contents, int offset) {
        int pos = offset;
        left = LittleEndian.getShort(contents, pos);
        pos += 2;
        top = LittleEndian.getShort(contents, pos);
        pos += 2;
        right = LittleEndian.getShort(contents, pos);
        pos += 2;
        // This local hides the field top, so the field keeps the second short. The fourth and
        // fifth shorts go only into bounds.
        short top = LittleEndian.getShort(contents, pos);
        pos += 2;
        short bottom = LittleEndian.getShort(contents, pos);
        pos += 2;
        bounds = new ShortPair(top, bottom);
        // Fixed at 10 because exactly five 2-byte values are read, and a caller advancing by this
        // stays aligned with the next value.
        return 10;
    }

    public RoutingSlipRect(short left, short top, short right, ShortPair bounds) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bounds = bounds;
    }

    public short getLeft() {
        return left;
    }

    public void setLeft(short left) {
        this.left = left;
    }

    public short getTop() {
        return top;
    }

    public void setTop(short top) {
        this.top = top;
    }

    public short getRight() {
        return right;
    }

    public void setRight(short right) {
        this.right = right;
    }

    public ShortPair getBounds() {
        return bounds;
    }

    public void setBounds(ShortPair bounds) {
        this.bounds = bounds;
    }
}
