package com.lanrobex.office.records;

import android.graphics.Point;

import com.lanrobex.metafile.common.objects.TextRun;
import com.lanrobex.drawing.shape.PaintedShape;
import com.lanrobex.wmf.stream.BinaryReader;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class PolygonRecord extends PaintedShape {
    public PolygonRecord() {
        super(0x0A32);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        paint = new TextRun();
        int count;
        int offset = 6 + 2;

        short h = reader.readShort();
        short w = reader.readShort();
        ((BinaryReader) reader).updateBounds(w, h);
        ((TextRun) paint).setPosition(new Point(w, h));
        count = reader.readShort();
        if (count < 0) {
            throw new IOException("Invalid string length: " + count);
        }
        ((TextRun) paint).setOptions(reader.readWord());
        // option bit 4 is followed by a clipping rectangle
        if ((((TextRun) paint).getOptions() & 4) != 0) {
            offset = 14 + 2;
            ((TextRun) paint).setClipped(true);
            ((TextRun) paint).setClipRect(reader.readRect());
        }
        byte[] path = reader.readBytes(count);
        ((TextRun) paint).setText(path);
        int length = count;
        if (count % 2 == 1) {
            reader.readByte();
            count++;
        }
        if (size > offset + count) {
            int[] extra = new int[length];
            for (int i = 0; i < length; i++) {
                extra[i] = reader.readInt16();
            }
            ((TextRun) paint).setSpacing(extra);
        }
    }
}
