package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * RECT
 */
public class Insets {
    private int left;

    private int top;

    private int right;

    private int bottom;

    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Reads four little-endian ints from offset 0 in the order left, top, right, bottom. At least
     * 16 bytes are required, and there is no start-offset parameter.
     */
    public Insets(byte[] buffer) {
        this.left = LittleEndian.getInt(buffer, 0);
        this.top = LittleEndian.getInt(buffer, 0 + 4);
        this.right = LittleEndian.getInt(buffer, 0 + 4 + 4);
        this.bottom = LittleEndian.getInt(buffer, 0 + 4 + 4 + 4);
    }

    /**
     * Getter for property 'left'.
     *
     * @return Value for property 'left'.
     */
    public int getLeft() {
        return left;
    }

    /**
     * Setter for property 'left'.
     *
     * @param left Value to set for property 'left'.
     */
    public void setLeft(int left) {
        this.left = left;
    }

    /**
     * Getter for property 'top'.
     *
     * @return Value for property 'top'.
     */
    public int getTop() {
        return top;
    }

    /**
     * Setter for property 'top'.
     *
     * @param top Value to set for property 'top'.
     */
    public void setTop(int top) {
        this.top = top;
    }

    /**
     * Getter for property 'right'.
     *
     * @return Value for property 'right'.
     */
    public int getRight() {
        return right;
    }

    /**
     * Setter for property 'right'.
     *
     * @param right Value to set for property 'right'.
     */
    public void setRight(int right) {
        this.right = right;
    }

    /**
     * Getter for property 'bottom'.
     *
     * @return Value for property 'bottom'.
     */
    public int getBottom() {
        return bottom;
    }

    /**
     * Setter for property 'bottom'.
     *
     * @param bottom Value to set for property 'bottom'.
     */
    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
