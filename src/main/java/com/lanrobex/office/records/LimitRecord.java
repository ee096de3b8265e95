/*
 * Reads a single region index for a record registered under META_INVERTREGION. This class renders
 * nothing.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class LimitRecord extends Record {
    private int regionIndex;

    public LimitRecord() {
        super(RecordType.META_INVERTREGION.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Only one word is consumed, whatever size says.
        regionIndex = reader.readWord();
    }
}
