/*
 * Reads a Palette for a record registered under META_CREATEPALETTE and adds it to the painter's
 * object table on render.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.metafile.common.objects.Palette;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class PatternRecord extends Record {

    private Palette palette;

    public PatternRecord() {
        super(RecordType.META_CREATEPALETTE.getId());
    }

    @Override
    public void render(GraphicsSink painter) {
        // The slot number from addObject is not kept. palette must already be read, or null is
        // added.
        painter.addObject(palette);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Palette parses its own entries from the reader; size is not consulted.
        palette = new Palette(reader);
    }


}
