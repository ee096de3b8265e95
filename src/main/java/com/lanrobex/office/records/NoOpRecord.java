/*
 * Represents the META_EOF record. It implements EndMarker so callers can recognise the end of the
 * record stream, and both reading and rendering do nothing.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.render.EndMarker;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class NoOpRecord extends Record implements EndMarker {
    public NoOpRecord() {
        super(RecordType.META_EOF.getId());
    }

    @Override
    public void render(GraphicsSink painter) {
    }

    /**
     * No bytes are consumed, and size is ignored.
     */
    @Override
    public void read(RecordReader reader, int size) throws IOException {
    }


}
