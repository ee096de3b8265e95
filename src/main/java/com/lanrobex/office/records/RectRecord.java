/*
 * Turns a window-extent record into a rectangle anchored at the origin and stores it in the
 * inherited rect field.
 */
package com.lanrobex.office.records;

import android.graphics.Rect;

import com.lanrobex.metafile.common.records.RectRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class RectRecord extends RectRecordBase {
    public RectRecord() {
        super(RecordType.META_SETWINDOWEXT.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Only bottom and right are in the stream and top and left stay 0, so 200 then 500 gives
        // Rect(0,0,500,200).
        int top = 0;
        int left = 0;
        int bottom = reader.readInt16();
        int right = reader.readInt16();
        rect = new Rect(left, top, right, bottom);
    }


}
