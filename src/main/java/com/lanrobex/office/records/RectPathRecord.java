package com.lanrobex.office.records;

import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.metafile.common.records.RectPathRecordBase;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class RectPathRecord extends RectPathRecordBase {
    public RectPathRecord() {
        super(0x0830, null, null, null);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        int xExt = (int) reader.readUInt16();
        int yExt = (int) reader.readUInt16();
        int yWnd = (int) reader.readUInt16();
        int xWnd = (int) reader.readUInt16();
        int bottom = (int) reader.readUInt16();
        int right = (int) reader.readUInt16();
        int top = (int) reader.readUInt16();
        int left = (int) reader.readUInt16();
        setGeometry(new RectF(left, top, right, bottom), new Point(xWnd, yWnd), new Point(yExt, xExt));
    }
}
