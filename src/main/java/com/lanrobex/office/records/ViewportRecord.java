/*
 * Reads the region index, brush index and two signed dimensions of a META_FRAMEREGION record and
 * stores them without drawing.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ViewportRecord extends Record {
    private int regionIndex, brushIndex, height, width;

    public ViewportRecord() {
        super(RecordType.META_FRAMEREGION.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        regionIndex = reader.readWord();
        brushIndex = reader.readWord();
        // After the two index words, height comes before width, both signed 16-bit.
        height = reader.readInt16();
        width = reader.readInt16();
    }

}
