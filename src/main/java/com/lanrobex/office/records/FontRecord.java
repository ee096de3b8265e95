package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.metafile.common.objects.Palette;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class FontRecord extends Record {

    private Palette font;

    public FontRecord() {
        super(0x0436);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        font = new Palette(reader);
    }


}
