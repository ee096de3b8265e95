/*
 * Stretched bitmap record: read pulls the destination and source rectangles, the usage and the
 * raster op from the stream, then gathers the header and pixel bytes and decodes them into an
 * Android Bitmap. attach hands that bitmap, the sink's target bitmap, canvas and brush paint to
 * RasterOpRenderer, which draws the source rectangle into the destination rectangle with the op.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Bitmap;
import android.util.Log;

import com.lanrobex.raster.ByteReader;
import com.lanrobex.raster.RasterOpRenderer;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.DibUsage;
import com.lanrobex.metafile.RasterOp;
import com.lanrobex.office.drawing.bitmap.BitmapConverter;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class BitmapRecord extends AbstractRecord
{
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	
	protected int xSrc;
	protected int ySrc;
	protected int widthSrc;
	protected int heightSrc;
	
	protected Bitmap bitmap;
	
	protected RasterOp rop;
	protected DibUsage usage;
	

	public BitmapRecord()
	{
		super(EmrRecordType.EMR_STRETCHDIBITS.getValue());
	}

	@Override
	public void attach(GraphicsSink g)
	{
		// When no bitmap was decoded, only a log line is written and nothing is drawn.
		if (bitmap==null)
		{
			Log.e("RENDER", "image is null!!! for stretchDIBits: \n"+toString());
		}
		else
		{
			RasterOpRenderer renderer = new RasterOpRenderer();
			renderer.drawRasterOp(bitmap, g.getBitmap(), g.getCanvas(), g.getBrushPaint(), xSrc, ySrc, widthSrc, heightSrc, x, y, width, height, rop);
			// The bitmap is recycled after one draw, so a second attach on the same record would
			// hand a recycled bitmap to the renderer; each read yields one drawable pass.
			bitmap.recycle();
		}
			
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{

		// The leading rectangle is read only to advance the stream.
		reader.readRect();
		
		x=reader.readSignedInt();
		y=reader.readSignedInt();
		xSrc=reader.readSignedInt();
		ySrc=reader.readSignedInt();
		widthSrc=reader.readSignedInt();
		heightSrc = reader.readSignedInt();
		
		int headerOffset=reader.readInt();
		int headerSize=reader.readInt();
		int dataOffset=reader.readInt();
		int dataSize=reader.readInt();
		
		
		usage=DibUsage.fromValue(reader.readInt());
		
		
		
		rop = RasterOp.fromValue(reader.readInt());
		// Destination width and height come after the raster op in the stream, not beside x and y.
		width = reader.readSignedInt();
		height =reader.readSignedInt();
		
		byte[] bytes = ByteReader.readBytes(reader,headerOffset,headerSize, dataOffset, dataSize,80); 
		bitmap=BitmapConverter.decode(bytes);
		
		
	}
	
	@Override
	public String toString()
	{
		return super.toString() + String.format("\n x: %1$d, y: %2$d, width: %3$d, height: %4$d, \n xSrc: %5$d, ySrc: %6$d, widthSrc: %7$d, heightSrc: %8$d, rop3: %9$S, usage: %10$s", 
				x,y, width, height,
				xSrc, ySrc, widthSrc, heightSrc, rop.name(), usage.name());
	}

}
