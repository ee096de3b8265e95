/*
 * Reads a META_BITBLT record whose layout depends on its size. A size of 12 means a BitmapInfo
 * follows the fixed fields; any other size means an extra word is skipped instead.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.objects.BitmapInfo;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ShapeInfoRecord extends Record {
    private BitmapInfo fill;
    private boolean hasFill;
    private int penIndex, brushIndex, offset, fontIndex, index, mode, flags;

    public ShapeInfoRecord() {
        super(RecordType.META_BITBLT.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Example: size 12 sets hasFill, so no word is skipped and fill is parsed last. Size 11
        // skips one word and leaves fill null.
        hasFill = size == 12;
        flags = reader.readInt();
        offset = reader.readUInt16();
        brushIndex = reader.readUInt16();
        // The skipped word sits between brushIndex and mode and is discarded.
        if (!hasFill) reader.readUInt16();
        mode = reader.readUInt16();
        index = reader.readUInt16();
        penIndex = reader.readUInt16();
        fontIndex = reader.readUInt16();
        fill = null;
        if (hasFill)
            fill = new BitmapInfo(reader);
    }

}
