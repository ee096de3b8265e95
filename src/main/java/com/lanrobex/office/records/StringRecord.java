/*
 * Reads a polygon as a point count followed by that many points, into the inherited count and
 * points fields.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.StringRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class StringRecord extends StringRecordBase {
    public StringRecord() {
        super(RecordType.META_POLYGON.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        count = reader.readWord();
        // readPoints is told how many points to read, so a count of 0 asks for none.
        points = reader.readPoints(count);
    }


}
