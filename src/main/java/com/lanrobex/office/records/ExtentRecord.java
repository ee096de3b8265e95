/*
 * Reads two unsigned 16-bit offsets for a record registered under META_OFFSETCLIPRGN and stores
 * them without rendering anything.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ExtentRecord extends Record {
    private int yOffset, xOffset;

    public ExtentRecord() {
        super(RecordType.META_OFFSETCLIPRGN.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // y comes before x in the stream, and each ranges from 0 to 65535.
        yOffset = reader.readUInt16();
        xOffset = reader.readUInt16();
    }
}
