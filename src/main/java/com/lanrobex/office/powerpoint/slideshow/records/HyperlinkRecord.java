/*
 * Reads a fixed-layout atom after its 8-byte header: an int link id at body offset 0, then 16 raw
 * bytes wrapped in a ShortOctet, then two ints at body offsets 20 and 24 that become an IntPair.
 * Each int is little-endian, and the body must hold at least 28 bytes.
 */
package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.geometry.records.IntPair;
import com.lanrobex.office.powerpoint.geometry.records.ShortOctet;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class HyperlinkRecord extends Atom {

    public static final int VERSION = 0x0;

    public static final int TYPE = 12001;

    /**
     * Gets the record type = 12001
     */
    @Override
    public long getRecordType() {
        return TYPE;
    }

    private int linkId;

    private ShortOctet block;

    private IntPair range;

    /**
     * @param data
     *            The data to base the record on.
     * @param offset
     *            The offset into the data array to begin at.
     */
    public HyperlinkRecord(byte[] data, int offset, int dataLen) {
        readHeader(data, offset);
        // Skips the header so that the following offsets are relative to the body.
        offset += 8;

        this.linkId = LittleEndian.getInt(data, offset);
        offset += 4;

        // Sixteen bytes, that is four 4-byte ints, are copied and handed to ShortOctet as raw
        // bytes without being decoded here.
        byte[] tmpByte = new byte[4 * 4]; // 4 int
        System.arraycopy(data, offset, tmpByte, 0, tmpByte.length);
        offset += tmpByte.length;

        block = new ShortOctet(tmpByte);
        
        // The pair comes from body bytes 20 to 27, after the link id and the 16-byte block.
        int a1 = LittleEndian.getInt(data, offset);
        offset += 4;
        int a2 = LittleEndian.getInt(data, offset);
        offset += 4;
        this.range = new IntPair(a1,a2);

    }

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public ShortOctet getBlock() {
        return block;
    }

    public void setBlock(ShortOctet block) {
        this.block = block;
    }

    public IntPair getRange() {
        return range;
    }

    public void setRange(IntPair range) {
        this.range = range;
    }
}
