/*
 * Reads signed viewport-origin offsets for a META_OFFSETVIEWPORTORG record and stores them without
 * drawing.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class WindowExtentRecord extends Record {
    private int yOffset, xOffset;

    public WindowExtentRecord() {
        super(RecordType.META_OFFSETVIEWPORTORG.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // y comes before x, both signed 16-bit, so negative offsets are kept.
        yOffset = reader.readInt16();
        xOffset = reader.readInt16();
    }
}
