/*
 * Parses a container whose payload is an item count, one RoutingSlipContainer descriptor, and then
 * that many RoutingSlipRect entries, each read directly after the previous one. The constructor
 * and read perform the same walk, but only read reports how far it got, which a caller needs to
 * locate the next record.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ItemListRecord  extends ContainerRecord {
    public static final int VERSION = 0;
    public static final int TYPE = 14003;

    private int count;
    private RoutingSlipContainer descriptor;
    private RoutingSlipRect[] items;

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public ItemListRecord(){
    }

    // Returns the number of bytes consumed, header included.
    public int read(byte[] data, int offset, int size){
        int bytesToRead = 0;
        readHeader(data,offset);
        offset += 8;
        bytesToRead += 8;
        // count is taken from the data as is: a negative value makes the array allocation below
        // throw NegativeArraySizeException, and 0 leaves an empty array.
        count = LittleEndian.getInt(data, offset);
        offset += 4;
        bytesToRead += 4;
        descriptor = new RoutingSlipContainer();
        int readed = descriptor.read(data,offset);
        offset += readed;
        bytesToRead += readed;
        items = new RoutingSlipRect[count];
        for (int i = 0; i != count; i++){
            items[i] = new RoutingSlipRect();
            readed= items[i].read(data, offset);
            offset += readed;
            bytesToRead += readed;
        }
        // For example, a count of 2, a 20-byte descriptor and 16-byte items give 8 + 4 + 20 + 32 =
        // 64.
        return bytesToRead;
    }

    public ItemListRecord(byte[] data, int offset, int size) {
        this.readHeader(data, offset);
        offset +=8;
        count = LittleEndian.getInt(data,offset);
        offset +=4;
        descriptor = new RoutingSlipContainer();
        // Each sub-read returns its own length, which moves offset on to the next element.
        offset += descriptor.read(data, offset);
        items = new RoutingSlipRect[count];
        for (int i = 0; i != count; i++){
            items[i] = new RoutingSlipRect();
            offset+= items[i].read(data,offset);
        }
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public RoutingSlipContainer getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(RoutingSlipContainer descriptor) {
        this.descriptor = descriptor;
    }

    public RoutingSlipRect[] getItems() {
        return items;
    }

    public void setItems(RoutingSlipRect[] items) {
        this.items = items;
    }
}
