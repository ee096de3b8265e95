/*
 * Reads a Font from the record and registers it with the painter on render, remembering which slot
 * it lands in so toString can show it.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.FontIndexRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.objects.Font;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class FontIndexRecord extends FontIndexRecordBase {
    /**
     * Stays 0 until render has run, so toString before rendering shows index:0.
     */
    private int index;
    private Font font;

    public FontIndexRecord() {
        super(RecordType.META_CREATEFONTINDIRECT.getId());
    }

    @Override
    public void render(GraphicsSink painter) {
        index = painter.addObject(font);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Font is given the record size along with the reader.
        font = new Font(reader, size);
    }


    @Override
    public String toString() {
        // font must be non-null, so read has to come first.
        return super.toString() + "font: " + font.toString() + " index:" + index;
    }
}
