package com.lanrobex.office.records;

import android.graphics.Point;

import com.lanrobex.metafile.common.records.ViewOriginRecordBase;
import com.lanrobex.metafile.io.BoundsReader;
import com.lanrobex.metafile.io.RecordReader;

import java.io.IOException;

public class ViewOriginRecord extends ViewOriginRecordBase {
    public ViewOriginRecord() {
        super(0x0214);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        int y = reader.readShort();
        int x = reader.readShort();
        int yy = y, xx = x;
        ((BoundsReader) reader).includePoint(xx, yy);
        origin = new Point(x, y);
    }
}
