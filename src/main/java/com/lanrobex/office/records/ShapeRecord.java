/*
 * Reads the text alignment of a META_SETTEXTALIGN record into the inherited textAlign field.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.ShapeRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ShapeRecord extends ShapeRecordBase {
    public ShapeRecord() {
        super(RecordType.META_SETTEXTALIGN.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Only the first word sets textAlign. With size 4 a second word is then read and dropped;
        // with size 2 it is not.
        textAlign = reader.readWord();
        // an optional second word is skipped
        if (size > 2) {
            reader.readWord();
        }
    }
}
