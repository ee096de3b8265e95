/*
 * Reads a device-independent bitmap brush from a record and, when it is attached, makes that
 * bitmap the sink's fill. read must run before attach, because attach passes the bitmap field on
 * as it stands.
 */
package com.lanrobex.metafile.emf.objects;

import android.graphics.Bitmap;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.metafile.DibUsage;
import com.lanrobex.raster.ByteReader;
import com.lanrobex.office.drawing.bitmap.BitmapConverter;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class DibBrush implements RenderObject {
	protected Bitmap bitmap;
	private DibUsage colorFormat;

	@Override
	public void attach(GraphicsSink graphicsSink) {
		graphicsSink.setFillBitmap(bitmap);
	}

	public void read(RecordReader in, int length) throws IOException {
		// The leading unsigned value is read only to advance the stream.
		in.readUnsignedInt();
		colorFormat = DibUsage.fromValue((int) in.readUnsignedInt());

		int size = (int) in.readUnsignedInt();
		int width = (int) in.readUnsignedInt();
		int height = (int) in.readUnsignedInt();
		int bpp = (int) in.readUnsignedInt();

		// Size, width, height and bit depth, read in that order, set how many pixel bytes are
		// pulled before they are decoded into an Android bitmap.
		byte[] dips = ByteReader.readBytes(in, size, width, height, bpp,
				32);
		bitmap = BitmapConverter.decode(dips);
	}

	@Override
	public String toString() {
		return super.toString()
				+ " dib len: "
				+ ((bitmap == null) ? "null" : bitmap.getWidth() + " "
						+ bitmap.getHeight());
	}
}
