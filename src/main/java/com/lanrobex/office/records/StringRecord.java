package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.StringRecordBase;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class StringRecord extends StringRecordBase {
    public StringRecord() {
        super(0x0324);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        count = reader.readWord();
        points = reader.readPoints(count);
    }


}
