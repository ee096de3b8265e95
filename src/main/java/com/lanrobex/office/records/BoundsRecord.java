/*
 * Turns a two-value record into a viewport bounds rectangle anchored at the origin and stores it
 * in the inherited bounds field.
 */
package com.lanrobex.office.records;

import android.graphics.Rect;

import com.lanrobex.metafile.common.records.BoundsRecordBase;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class BoundsRecord extends BoundsRecordBase {
    public BoundsRecord() {
        super(RecordType.META_SETVIEWPORTEXT.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Top and left are fixed at zero because the record carries only bottom, then right, so
        // 300 then 400 gives Rect(0,0,400,300).
        int top = 0;
        int left = 0;
        int bottom = reader.readInt16();
        int right = reader.readInt16();
        bounds = new Rect(left, top, right, bottom);
    }


}
