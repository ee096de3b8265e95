/*
 * Reads a META_CHORD record into a bounding rectangle and two points and passes them to
 * setGeometry. The layout matches ArcFrameRecord.
 */
package com.lanrobex.office.records;

import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.metafile.common.records.RectPathRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class RectPathRecord extends RectPathRecordBase {
    public RectPathRecord() {
        // The null geometry is replaced once read calls setGeometry.
        super(RecordType.META_CHORD.getId(), null, null, null);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // All eight values are unsigned 16-bit and read in reverse field order: extents first,
        // rectangle last.
        int xExt = reader.readUInt16();
        int yExt = reader.readUInt16();
        int yWnd = reader.readUInt16();
        int xWnd = reader.readUInt16();
        int bottom = reader.readUInt16();
        int right = reader.readUInt16();
        int top = reader.readUInt16();
        int left = reader.readUInt16();
        setGeometry(new RectF(left, top, right, bottom), new Point(xWnd, yWnd), new Point(yExt, xExt));
    }
}
