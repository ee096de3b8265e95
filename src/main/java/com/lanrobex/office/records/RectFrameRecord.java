/*
 * Reads an ellipse's bounding rectangle into the inherited frame field; RectFrameRecordBase does
 * the drawing.
 */
package com.lanrobex.office.records;

import android.graphics.Rect;

import com.lanrobex.metafile.common.records.RectFrameRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class RectFrameRecord extends RectFrameRecordBase {
    public RectFrameRecord() {
        super(RecordType.META_ELLIPSE.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Signed shorts arrive last-to-first: bottom, right, top, left. Coordinates may therefore
        // be negative, unlike the unsigned reads in FrameRecord.
        int bottom = reader.readShort();
        int right = reader.readShort();
        int top = reader.readShort();
        int left = reader.readShort();
        frame = new Rect(left, top, right, bottom);
    }
}
