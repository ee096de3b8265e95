/*
 * Parses a record tagged with the polyline type id, filling the inherited count and points fields
 * from the reader.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.TextStringRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class TextStringRecord extends TextStringRecordBase {
    public TextStringRecord() {
        super(RecordType.META_POLYLINE.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // The count is read first because it sets how many points follow; the size argument is not
        // consulted.
        count = reader.readWord();
        points = reader.readPoints(count);
    }


}
