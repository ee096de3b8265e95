/*
 * Reads a clip rectangle for a record registered under META_INTERSECTCLIPRECT into the inherited
 * frame field.
 */
package com.lanrobex.office.records;

import android.graphics.Rect;

import com.lanrobex.metafile.common.records.FrameRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class FrameRecord extends FrameRecordBase {
    public FrameRecord() {
        super(RecordType.META_INTERSECTCLIPRECT.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Coordinates are stored last-to-first as unsigned 16-bit values, so bottom, right, top
        // and left arrive in that order, each from 0 to 65535.
        int bottom = reader.readUInt16();
        int right = reader.readUInt16();
        int top = reader.readUInt16();
        int left = reader.readUInt16();
        frame = new Rect(left, top, right, bottom);
    }
}
