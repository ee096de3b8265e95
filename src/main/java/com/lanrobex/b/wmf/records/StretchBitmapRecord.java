/*
 * Block transfer record typed as EMR_BITBLT: read takes the destination position and size, raster
 * op, source origin, a matrix, background color and usage, then collects the header and pixel
 * bytes and decodes a Bitmap. attach draws it with RasterOpRenderer, using one width and height
 * for both source and destination, so the two rectangles match in size.
 */
package com.lanrobex.b.wmf.records;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.lanrobex.raster.ByteReader;
import com.lanrobex.raster.RasterOpRenderer;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.metafile.RasterOp;
import com.lanrobex.office.drawing.bitmap.BitmapConverter;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class StretchBitmapRecord extends AbstractRecord
{
	private int x;
	private int y;
	
	private int xSrc;
	private int ySrc;
	
	private int width;
	private int height;
	
	
	private int headerSize;
	private int dataSize;
	
	protected int bkColor;
	protected int usage;
	

	
	private Bitmap bitmap;
	
	private RasterOp rop;
	private Matrix matrix;

	public StretchBitmapRecord()
	{
		super(EmrRecordType.EMR_BITBLT.getValue());
	}

	@Override
	public void attach(GraphicsSink g)
	{
		try
		{
			RasterOpRenderer renderer = new RasterOpRenderer();
			// Width and height are passed twice, once for the source rectangle and once for the
			// destination.
			renderer.drawRasterOp(bitmap, g.getBitmap(), g.getCanvas(), g.getBrushPaint(), xSrc, ySrc, width, height, x, y, width, height, rop);
		}
		catch (Exception e)
		{

		}
		finally
		{
			// The finally block frees the bitmap whether or not drawing threw, so attach draws
			// only once per read.
			if (bitmap!=null)
				bitmap.recycle();
		}
		
	}

	@Override
	public void read(RecordReader reader, int recordSize)
			throws IOException
	{
		
		reader.readRect();
		x=reader.readSignedInt();
		y=reader.readSignedInt();
		width = reader.readSignedInt();
		height =reader.readSignedInt();
		rop = RasterOp.fromValue(reader.readInt());
		xSrc=reader.readSignedInt();
		ySrc=reader.readSignedInt();
		matrix=reader.readMatrix();
		bkColor=reader.readColor();
		usage=reader.readInt();
		int headerOffset=reader.readInt();
		headerSize=reader.readInt();
		int dataOffset=reader.readInt();
		dataSize=reader.readInt();
		
		byte[] bytes = ByteReader.readBytes(reader,headerOffset,headerSize, dataOffset, dataSize,100);
		bitmap=BitmapConverter.decode(bytes);

		// A null bitmap is logged except for PATINVERT, PATCOPY and D, which are exempt from this
		// message.
		if (bitmap==null &&
				(rop!=RasterOp.PATINVERT && 
				rop != RasterOp.PATCOPY && 
				rop != RasterOp.D))
		{
			Log.e("IMAGE", "IMAGE IS NULL! rop3: "+rop.name());
		}
		
	}
	
	@Override
	public String toString()
	{
		// bitmap len is headerSize plus dataSize, so 40 and 1000 give 1040.
		return super.toString()+ String.format("\nbitmap len: %1$d, x: %2$d, y: %3$d, width: %4$d, height: %5$d, xSrc: %6$d, ySrc: %7$d, rop: %8$s, matrix: %9$s",
				headerSize+dataSize, x, y, width, height, xSrc, ySrc, rop, matrix.toShortString());
	}
	
}
