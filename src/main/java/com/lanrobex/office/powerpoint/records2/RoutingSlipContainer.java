/*
 * Parses a structure without a record header. It reads a 32-bit entry count and that many
 * RoutingSlipEntry values, then two 16-bit fields, two 32-bit fields and pointCount PrefixedString
 * values. Each nested read returns the bytes it consumed, which moves the cursor on, and the sum
 * is returned so a caller can continue after this block.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class RoutingSlipContainer {

    private int entryCount;
    private RoutingSlipEntry[] entries;
    private short marker;
    private short reserved;
    private int total;
    private int pointCount;
    private PrefixedString[] points;

    /**
     * Returns the bytes consumed. For example, one entry of 20 bytes and no points gives 4 + 20 +
     * 12 = 36.
     */
    public int read(byte[] contents, int offset) {
        int pos = offset;
        entryCount = LittleEndian.getInt(contents, pos);
        entries = new RoutingSlipEntry[entryCount];
        // This local running count hides the field of the same name. The field instead receives
        // the 32-bit value stored after marker and reserved.
        int total = 4;
        pos += 4;
        for (int i = 0; i != entryCount; ++i) {
            entries[i] = new RoutingSlipEntry();
            int read = entries[i].read(contents, pos);
            pos += read;
            total += read;
        }
        marker = LittleEndian.getShort(contents, pos);
        pos += 2;
        reserved = LittleEndian.getShort(contents, pos);
        pos += 2;
        this.total = LittleEndian.getInt(contents, pos);
        pos += 4;
        pointCount = LittleEndian.getInt(contents, pos);
        pos += 4;
        // The fixed block of marker, reserved, total and pointCount adds 12 bytes to the running
        // count.
        total += 2 + 2 + 4 + 4;

        // A point count of zero gives an empty array; a negative stored count makes the array
        // creation throw.
        points = new PrefixedString[pointCount];
        for (int i = 0; i != pointCount; ++i) {
            points[i] = new PrefixedString();
            int read = points[i].read(contents, pos);
            pos += read;
            total += read;
        }
        return total;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public RoutingSlipEntry[] getEntries() {
        return entries;
    }

    public void setEntries(RoutingSlipEntry[] entries) {
        this.entries = entries;
    }

    public short getMarker() {
        return marker;
    }

    public void setMarker(short marker) {
        this.marker = marker;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public PrefixedString[] getPoints() {
        return points;
    }

    public void setPoints(PrefixedString[] points) {
        this.points = points;
    }
}
