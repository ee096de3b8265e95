package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.OffsetRecordBase;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class OffsetRecord extends OffsetRecordBase {
    public OffsetRecord() {
        super(0x0209);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        offset = reader.readOffset();
    }
}
