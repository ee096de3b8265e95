package com.lanrobex.office.drawing.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Turns a device-independent bitmap as metafiles store it (the BITMAPINFO header and colour table
 * followed by the pixel bits) into a Bitmap, by giving it the file header of a .bmp file.
 */
public class BitmapConverter {

	private static final int FILE_HEADER_SIZE = 14;
	private static final int BI_BITFIELDS = 3;

	/**
	 * @return the bitmap, or null when the data is not a DIB the platform can decode
	 */
	public static Bitmap decode(byte[] dib) {
		byte[] file = toBmpFile(dib);
		return file == null ? null : BitmapFactory.decodeByteArray(file, 0, file.length);
	}

	/**
	 * @return the DIB behind the file header of a .bmp file, or null when the data is not a DIB
	 */
	public static byte[] toBmpFile(byte[] dib) {
		if (dib == null || dib.length < 12) {
			return null;
		}
		int headerSize = getInt(dib, 0);
		int bitCount;
		int compression = 0;
		int colorsUsed = 0;
		int entrySize = 4;
		if (headerSize == 12) {
			// BITMAPCOREHEADER: 3-byte colour table entries
			bitCount = getShort(dib, 10);
			entrySize = 3;
		} else {
			if (headerSize < 40 || dib.length < 40) {
				return null;
			}
			bitCount = getShort(dib, 14);
			compression = getInt(dib, 16);
			colorsUsed = getInt(dib, 32);
		}
		int colors = colorsUsed != 0 ? colorsUsed : (bitCount <= 8 ? 1 << bitCount : 0);
		int masks = (headerSize == 40 && compression == BI_BITFIELDS) ? 12 : 0;
		int bitsOffset = FILE_HEADER_SIZE + headerSize + masks + colors * entrySize;

		byte[] file = new byte[FILE_HEADER_SIZE + dib.length];
		file[0] = 'B';
		file[1] = 'M';
		putInt(file, 2, file.length);
		putInt(file, 10, bitsOffset);
		System.arraycopy(dib, 0, file, FILE_HEADER_SIZE, dib.length);
		return file;
	}

	private static int getShort(byte[] data, int offset) {
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
	}

	private static int getInt(byte[] data, int offset) {
		return getShort(data, offset) | (getShort(data, offset + 2) << 16);
	}

	private static void putInt(byte[] data, int offset, int value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >>> 8);
		data[offset + 2] = (byte) (value >>> 16);
		data[offset + 3] = (byte) (value >>> 24);
	}
}
