package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.metafile.common.types.RasterOp;
import com.lanrobex.metafile.io.BoundsReader;
import com.lanrobex.metafile.io.RecordReader;
import com.lanrobex.raster.RasterOpRenderer;
import com.lanrobex.metafile.render.Painter;

import java.io.IOException;

public class ArcRecord extends Record {

    private int unused;
    private int height;
    private int top;
    private int left;
    private int brushStyle;

    public ArcRecord() {
        super(0x061D);
    }

    @Override
    public void render(Painter painter) {
        RasterOpRenderer renderer = new RasterOpRenderer();
        RasterOp rasterOp = RasterOp.fromValue(brushStyle);
        renderer.drawRasterOp(null, painter.getBitmap(), painter.getCanvas(), painter.getBrushPaint(), 0, 0, 0, 0, left, top, height, unused, rasterOp);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        brushStyle = reader.readDWord();
        unused = reader.readInt16();
        height = reader.readInt16();
        top = reader.readInt16();
        left = reader.readInt16();
        ((BoundsReader) reader).includePoint(left, top);
        ((BoundsReader) reader).includePoint(left + height, top + unused);
    }
}
