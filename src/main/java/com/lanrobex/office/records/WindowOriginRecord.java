/*
 * Reads a META_LINETO end point into the inherited origin field and extends the reader's running
 * bounds to include it.
 */
package com.lanrobex.office.records;

import android.graphics.Point;

import com.lanrobex.metafile.common.records.WindowOriginRecordBase;
import com.lanrobex.wmf.stream.BinaryReader;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class WindowOriginRecord extends WindowOriginRecordBase {
    public WindowOriginRecord() {
        super(RecordType.META_LINETO.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // The stream order is y then x, both signed shorts.
        int y = reader.readShort();
        int x = reader.readShort();
        // xx and yy equal x and y. The cast means reader must be a BinaryReader, or read throws
        // ClassCastException.
        int yy = y, xx = x;
        ((BinaryReader) reader).updateBounds(xx, yy);
        origin = new Point(x, y);
    }
}
