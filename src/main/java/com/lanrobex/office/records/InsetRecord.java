/*
 * Reads four unsigned 16-bit coordinates for a record registered under META_FLOODFILL and keeps
 * them without drawing.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class InsetRecord extends Record {
    private int left, top, right, bottom;

    public InsetRecord() {
        super(RecordType.META_FLOODFILL.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Unlike the rectangle records, these are read left, top, right, bottom in forward order.
        left = reader.readUInt16();
        top = reader.readUInt16();
        right = reader.readUInt16();
        bottom = reader.readUInt16();
    }


}
