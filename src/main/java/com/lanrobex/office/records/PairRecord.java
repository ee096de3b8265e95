/*
 * Reads two word values for a record registered under META_SETTEXTJUSTIFICATION and stores them as
 * x and y without rendering.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class PairRecord extends Record {

    private int x;
    private int y;

    public PairRecord() {
        super(RecordType.META_SETTEXTJUSTIFICATION.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // x is read before y, and both come from readWord.
        x = reader.readWord();
        y = reader.readWord();
    }

}
