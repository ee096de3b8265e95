/*
 * Parses an extended text-out record into a TextRun: start position, string length, options, an
 * optional clipping rectangle, the string bytes and optional per-character spacing. The start
 * point also widens the reader's bounds.
 */
package com.lanrobex.office.records;

import android.graphics.Point;

import com.lanrobex.metafile.common.objects.TextRun;
import com.lanrobex.drawing.shape.PaintedShape;
import com.lanrobex.wmf.stream.BinaryReader;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class PolygonRecord extends PaintedShape {
    public PolygonRecord() {
        super(RecordType.META_EXTTEXTOUT.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        text = new TextRun();
        int count;
        // Bytes counted before the string when no clip rectangle is present; this is raised to 16
        // when one is.
        int offset = 6 + 2;

        // y is read before x, and the bounds update requires reader to be a BinaryReader.
        short y = reader.readShort();
        short x = reader.readShort();
        ((BinaryReader) reader).updateBounds(x, y);
        ((TextRun) text).setPosition(new Point(x, y));
        // A negative length is rejected before any string bytes are read.
        count = reader.readShort();
        if (count < 0) {
            throw new IOException("Invalid string length: " + count);
        }
        ((TextRun) text).setOptions(reader.readWord());
        // option bit 4 is followed by a clipping rectangle
        if ((((TextRun) text).getOptions() & 4) != 0) {
            offset = 14 + 2;
            ((TextRun) text).setClipped(true);
            ((TextRun) text).setClipRect(reader.readRect());
        }
        byte[] textBytes = reader.readBytes(count);
        ((TextRun) text).setText(textBytes);
        int length = count;
        // An odd length is followed by one pad byte, so count becomes the padded length while
        // length keeps the true character count.
        if (count % 2 == 1) {
            reader.readByte();
            count++;
        }
        // Spacing is present only if the record has bytes past the padded string. With count 5 and
        // no clip, offset 8 plus 6 means dx is read only when size exceeds 14, one signed 16-bit
        // value per character.
        if (size > offset + count) {
            int[] dx = new int[length];
            for (int i = 0; i < length; i++) {
                dx[i] = reader.readInt16();
            }
            ((TextRun) text).setSpacing(dx);
        }
    }
}
