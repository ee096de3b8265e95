/*
 * Reads a CStringRecord immediately followed by a ShapeContainer from one buffer and keeps both.
 * The string record must be read first, because its byte count decides where the shape container
 * starts.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;

public class RecordPair {
    private CStringRecord first;
    private ShapeContainer second;

    public RecordPair(byte[] data, int offset, int length){
        first = new CStringRecord();
        int bytesReaded;
        bytesReaded = first.readFrom(data, offset);
        offset +=bytesReaded;
        second = new ShapeContainer();
        bytesReaded += second.read(data, offset);
    }

    public RecordPair(){
    }

    // Returns the number of bytes consumed by both records.
    public int read(byte[] data, int offset){
        int bytesReaded = 0;
        int tmp = 0;
        first = new CStringRecord();
        tmp = first.readFrom(data, offset);
        offset +=tmp;
        bytesReaded +=tmp;
        second = new ShapeContainer();
        tmp = second.read(data, offset);
        offset +=tmp;
        bytesReaded +=tmp;

        // The sum lets a caller step past the pair: a 20-byte string record and a 48-byte
        // container return 68.
        return bytesReaded;
    }

    public CStringRecord getFirst() {
        return first;
    }

    public void setFirst(CStringRecord first) {
        this.first = first;
    }

    public ShapeContainer getSecond() {
        return second;
    }

    public void setSecond(ShapeContainer second) {
        this.second = second;
    }
}
