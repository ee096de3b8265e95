package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class ExtentRecord extends Record {
    private int width, height;

    public ExtentRecord() {
        super(0x0220);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        width = reader.readUInt16();
        height = reader.readUInt16();
    }
}
