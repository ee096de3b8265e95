package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ViewportRecord extends Record {
    private int originX, originY, extentX, extentY;

    public ViewportRecord() {
        super(RecordType.META_FRAMEREGION.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        originX = reader.readWord();
        originY = reader.readWord();
        extentX = reader.readInt16();
        extentY = reader.readInt16();
    }

}
