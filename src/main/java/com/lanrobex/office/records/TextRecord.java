/*
 * Reads a simple text-out record (length, string bytes, padding, then y and x). It draws the text
 * by building a TextRun at that position and passing it to the painter.
 */
package com.lanrobex.office.records;

import android.graphics.Point;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.metafile.common.objects.TextRun;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class TextRecord extends Record {
    private byte[] text;
    private int length, x, y;

    public TextRecord() {
        super(RecordType.META_TEXTOUT.getId());
    }

    @Override
    public void render(GraphicsSink painter) {
        // A new TextRun is built on every render from the stored bytes and position.
        TextRun drawing = new TextRun();
        drawing.setPosition(new Point(x, y));
        drawing.setText(text);

        painter.drawText(drawing, 2, 1f, 1f);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        length = reader.readInt16();
        // A zero or negative length is taken as its magnitude. If that magnitude is at least size
        // minus 6, the text is left empty and no bytes are read. Example: length -3 with size 10
        // gives 3 < 4, so 3 bytes are read.
        if (length <= 0) {
            length = Math.abs(length);
            if (length >= size - 6) {
                text = new byte[0];
            } else {
                text = reader.readBytes(length);
            }
        } else {
            text = reader.readBytes(length);
        }
        // text is padded to an even length
        if (length % 2 == 1) {
            reader.readByte();
        }
        // The position follows the string, y before x.
        y = reader.readInt16();
        x = reader.readInt16();
    }

    @Override
    public String toString() {
        // new String(text) decodes with the platform default charset.
        return super.toString() + " " + "text: " + new String(text) + " x: " + x + " y: " + y;
    }
}
