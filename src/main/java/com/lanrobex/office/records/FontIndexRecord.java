package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.FontIndexRecordBase;
import com.lanrobex.metafile.io.RecordReader;
import com.lanrobex.metafile.render.Painter;
import com.lanrobex.metafile.wmf.objects.Font;

import java.io.IOException;

public class FontIndexRecord extends FontIndexRecordBase {
    private int index;
    private Font font;

    public FontIndexRecord() {
        super(0x02FC);
    }

    @Override
    public void render(Painter painter) {
        index = painter.addObject(font);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        font = new Font(reader, size);
    }


    @Override
    public String toString() {
        return super.toString() + "font: " + font.toString() + " index:" + index;
    }
}
