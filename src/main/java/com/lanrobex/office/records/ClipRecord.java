/*
 * Wraps a ClipPath parsed from the record body and adds it to the painter's object table on
 * render.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.objects.ClipPath;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ClipRecord extends Record {
    private ClipPath clipPath;

    public ClipRecord() {
        super(RecordType.META_DIBCREATEPATTERNBRUSH.getId());
    }

    @Override
    public void render(GraphicsSink painter) {
        // The slot number returned by addObject is discarded, unlike in the brush, pen and font
        // records.
        painter.addObject(clipPath);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        clipPath = new ClipPath();
        // The full record size is passed on so ClipPath decides how many bytes to consume.
        clipPath.read(reader, size);
    }

    @Override
    public String toString() {
        // Needs read to have run; while clipPath is still null this throws NullPointerException.
        return super.toString() + " " + clipPath.toString();
    }

}
