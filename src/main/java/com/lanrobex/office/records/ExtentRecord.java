package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ExtentRecord extends Record {
    private int width, height;

    public ExtentRecord() {
        super(RecordType.META_OFFSETCLIPRGN.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        width = reader.readUInt16();
        height = reader.readUInt16();
    }
}
