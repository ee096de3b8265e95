package com.lanrobex.metafile.wmf.objects;

import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

/**
 * A BITMAPINFOHEADER: the size and format of a device-independent bitmap.
 */
public class BitmapInfo {

	private int width;
	private int height;
	private int bitCount;
	private int compression;
	private int colorsUsed;

	public BitmapInfo(RecordReader reader) throws IOException {
		int headerSize = reader.readInt();
		width = reader.readInt();
		height = reader.readInt();
		reader.readUInt16();
		bitCount = reader.readUInt16();
		compression = reader.readInt();
		// image size and resolution
		reader.skip(12);
		colorsUsed = reader.readInt();
		reader.readInt();
		if (headerSize > 40) {
			reader.skip(headerSize - 40);
		}
	}

	/**
	 * @return the number of entries of the colour table
	 */
	public int getColorCount() {
		if (colorsUsed != 0) {
			return colorsUsed;
		}
		return bitCount <= 8 ? 1 << bitCount : 0;
	}
}
