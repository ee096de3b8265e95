/*
 * Reads a Pen object and registers it with the painter on render, storing the slot it receives in
 * the inherited index field.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.PenRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.objects.Pen;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class PenRecord extends PenRecordBase {
    public PenRecord() {
        super(RecordType.META_CREATEBRUSHINDIRECT.getId());
    }

    @Override
    public void render(GraphicsSink painter) {
        // read must come before render, because pen is only created there.
        index = painter.addObject(pen);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        pen = new Pen();
        // Pen receives the record size along with the reader.
        pen.read(reader, size);
    }


}
