package com.lanrobex.metafile.common.records;

import android.graphics.Bitmap;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.DibUsage;
import com.lanrobex.metafile.RasterOp;
import com.lanrobex.metafile.common.Record;
import com.lanrobex.raster.RasterOpRenderer;
import com.lanrobex.metafile.wmf.types.RecordType;

/**
 * META_STRETCHDIB: a device-independent bitmap stretched into a destination rectangle with a
 * raster operation.
 */
public abstract class ImageRecordBase extends Record {

	protected RasterOp rasterOp;
	protected DibUsage colorUsage;
	protected int srcX, srcY, srcWidth, srcHeight;
	protected int destX, destY, destWidth, destHeight;
	protected Bitmap image;

	protected ImageRecordBase() {
		super(RecordType.META_STRETCHDIB.getId());
	}

	@Override
	public void render(GraphicsSink painter) {
		RasterOpRenderer renderer = new RasterOpRenderer();
		renderer.drawRasterOp(image, painter.getBitmap(), painter.getCanvas(), painter.getBrushPaint(), srcX, srcY,
				srcWidth, srcHeight, destX, destY, destWidth, destHeight, rasterOp);
	}
}
