package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class WindowExtentRecord extends Record {
    private int width, height;

    public WindowExtentRecord() {
        super(0x0211);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        width = reader.readInt16();
        height = reader.readInt16();
    }
}
