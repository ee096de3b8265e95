package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class WidthRecord extends Record {
    private int width;

    public WidthRecord() {
        super(0x0108);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        width = reader.readWord();
    }


}
