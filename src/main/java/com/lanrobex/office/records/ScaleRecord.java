package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class ScaleRecord extends Record {
    private int numerator, denominator;

    public ScaleRecord() {
        super(0x0228);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        numerator = reader.readWord();
        denominator = reader.readWord();
    }

}
