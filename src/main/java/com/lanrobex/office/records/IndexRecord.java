/*
 * Reads a single region index for a record registered under META_PAINTREGION and stores it without
 * rendering.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class IndexRecord extends Record {
    private int regionIndex;

    public IndexRecord() {
        super(RecordType.META_PAINTREGION.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // One word is the whole payload; size is not checked.
        regionIndex = reader.readWord();
    }
}
