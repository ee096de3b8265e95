/*
 * Reads a viewport origin point into the inherited point field; drawing behaviour comes from
 * PointRecordBase.
 */
package com.lanrobex.office.records;

import android.graphics.Point;

import com.lanrobex.metafile.common.records.PointRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class PointRecord extends PointRecordBase {
    public PointRecord() {
        super(RecordType.META_SETVIEWPORTORG.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Each read creates a new Point: y is read first, then x, both signed 16-bit.
        point = new Point();
        point.y = reader.readInt16();
        point.x = reader.readInt16();
    }

}
