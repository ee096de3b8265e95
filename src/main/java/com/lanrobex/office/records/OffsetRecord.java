/*
 * Reads a text color for a record registered under META_SETTEXTCOLOR into the inherited color
 * field.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.OffsetRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class OffsetRecord extends OffsetRecordBase {
    public OffsetRecord() {
        super(RecordType.META_SETTEXTCOLOR.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // readOffset supplies the whole value in one call; size is not used.
        color = reader.readOffset();
    }
}
