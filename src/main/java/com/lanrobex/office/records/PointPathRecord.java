/*
 * Reads a window origin point into the inherited point field. After the base render has handled
 * it, the painter is asked to recompute its viewport.
 */
package com.lanrobex.office.records;

import android.graphics.Point;

import com.lanrobex.metafile.common.records.PointPathRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class PointPathRecord extends PointPathRecordBase {
    public PointPathRecord() {
        super(RecordType.META_SETWINDOWORG.getId());
    }


    @Override
    public void render(GraphicsSink painter) {
        super.render(painter);
        // Runs after super.render so the viewport update sees whatever state the base render left.
        painter.updateViewport();
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        point = new Point();
        // The stream holds y before x, each a signed 16-bit value.
        point.y = reader.readInt16();
        point.x = reader.readInt16();
    }
}
