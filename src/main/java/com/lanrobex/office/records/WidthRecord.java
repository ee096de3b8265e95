/*
 * Reads the extra character spacing of a META_SETTEXTCHAREXTRA record into charExtra. Nothing is
 * rendered here.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class WidthRecord extends Record {
    private int charExtra;

    public WidthRecord() {
        super(RecordType.META_SETTEXTCHAREXTRA.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // A single word is read; size is not consulted.
        charExtra = reader.readWord();
    }


}
