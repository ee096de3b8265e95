/*
 * Reads a Brush object and, on render, registers it in the painter's object table, keeping the
 * slot number it gets back.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.BrushRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.objects.Brush;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class BrushRecord extends BrushRecordBase {
    public BrushRecord() {
        super(RecordType.META_CREATEPENINDIRECT.getId());
    }

    @Override
    public void render(GraphicsSink painter) {
        // read must run first, or brush is null when added. The returned slot is saved in the
        // inherited index field.
        index = painter.addObject(brush);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Each read creates a new Brush and fills it from the stream.
        brush = new Brush();
        ((Brush) brush).read(reader);
    }


}
