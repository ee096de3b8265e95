/*
 * Reads width bytes after skipping xSrc - stride, skips height - (xSrc + width), then appends
 * length bytes. Example: xSrc 4, stride 2, width 3, height 10, length 5 skips 2, reads 3, skips 3,
 * then fills data[3..7].
 */
package com.lanrobex.raster;

import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class ByteReader {

	public static byte[] readBytes(RecordReader reader, int xSrc, int width,
			int height, int length, int stride) throws IOException {

		// padding
		if ((xSrc - stride) > 0) {
			reader.skip(xSrc - stride);
		}

		byte[] data = new byte[width + length];

		for (int i = 0; i < width; i++) {
			data[i] = reader.readByte();
		}

		int delta = height - (xSrc + width);
		if (delta > 0) {
			reader.skip(delta);
		}
		reader.readBytes(length, data, width);

		return data;
	}

}
