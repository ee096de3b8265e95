/*
 * Reads the region and brush indexes of a META_FILLREGION record and stores them without drawing.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ScaleRecord extends Record {
    private int regionIndex, brushIndex;

    public ScaleRecord() {
        super(RecordType.META_FILLREGION.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // The region index comes first and the brush index second; each is a single word.
        regionIndex = reader.readWord();
        brushIndex = reader.readWord();
    }

}
