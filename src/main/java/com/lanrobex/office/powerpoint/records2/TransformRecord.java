/*
 * Reads a record whose payload is two consecutive 16-byte blocks, each wrapped in a ShortOctet,
 * with the first at payload offset 0 and the second at 16. The source array must extend to at
 * least offset + 40 bytes, or System.arraycopy throws IndexOutOfBoundsException.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.geometry.records.ShortOctet;

public class TransformRecord extends Atom {
    public static final int VERSION = 0;
    public static final int TYPE = 14101;


    private ShortOctet matrix;
    private ShortOctet secondMatrix;

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public TransformRecord(byte[] data, int offset, int length) {
        readHeader(data, offset);
        byte[] tmp = new byte[16];
        System.arraycopy(data,  0 + offset + 8, tmp,0,tmp.length);
        matrix = new ShortOctet(tmp);
        // A new array is allocated for the second block, so the bytes handed to the first
        // ShortOctet are not overwritten if it keeps that array.
        tmp = new byte[16];
        System.arraycopy(data, 16 + offset + 8, tmp,0,tmp.length);
        secondMatrix = new ShortOctet(tmp);
    }

    public ShortOctet getMatrix() {
        return matrix;
    }

    public void setMatrix(ShortOctet matrix) {
        this.matrix = matrix;
    }

    public ShortOctet getSecondMatrix() {
        return secondMatrix;
    }

    public void setSecondMatrix(ShortOctet secondMatrix) {
        this.secondMatrix = secondMatrix;
    }
}
