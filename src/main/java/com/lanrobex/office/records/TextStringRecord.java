package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.TextStringRecordBase;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class TextStringRecord extends TextStringRecordBase {
    public TextStringRecord() {
        super(0x0325);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        count = reader.readWord();
        points = reader.readPoints(count);
    }


}
