package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.ModeRecordBase;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class ModeRecord extends ModeRecordBase {

    public ModeRecord() {
        super(0x01F0);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        mode = reader.readUInt16();
    }


}
