/*
 * Reads a pattern-fill rectangle with a raster operation and paints it through RasterOpRenderer
 * with the painter's current brush. It also widens the reader's running bounds to cover the
 * rectangle.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.metafile.RasterOp;
import com.lanrobex.wmf.stream.BinaryReader;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.raster.RasterOpRenderer;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ArcRecord extends Record {

    /**
     * Signed 16-bit values set by read; render uses them as the destination rectangle.
     */
    private int height;
    private int width;
    private int top;
    private int left;
    private int rasterOperation;

    public ArcRecord() {
        super(RecordType.META_PATBLT.getId());
    }

    @Override
    public void render(GraphicsSink painter) {
        // No source bitmap is passed and the source rectangle is all zeros, so only the brush and
        // the destination take part.
        RasterOpRenderer renderer = new RasterOpRenderer();
        RasterOp rasterOp = RasterOp.fromValue(rasterOperation);
        renderer.drawRasterOp(null, painter.getBitmap(), painter.getCanvas(), painter.getBrushPaint(), 0, 0, 0, 0, left, top, width, height, rasterOp);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // The 32-bit raster operation comes first, then height, width, top and left, each signed
        // 16-bit.
        rasterOperation = reader.readDWord();
        height = reader.readInt16();
        width = reader.readInt16();
        top = reader.readInt16();
        // After the last field, both corners go to updateBounds: left 10, top 20, width 30, height
        // 40 gives (10,20) and (40,60). The cast means any RecordReader that is not a BinaryReader
        // makes read throw ClassCastException.
        left = reader.readInt16();
        ((BinaryReader) reader).updateBounds(left, top);
        ((BinaryReader) reader).updateBounds(left + width, top + height);
    }
}
