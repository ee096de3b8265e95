package com.lanrobex.b;

import java.io.ByteArrayOutputStream;

/**
 * Writes little-endian metafile records for the tests.
 */
class MetafileBytes {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	MetafileBytes i16(int... values) {
		for (int v : values) {
			out.write(v);
			out.write(v >>> 8);
		}
		return this;
	}

	MetafileBytes i32(int... values) {
		for (int v : values) {
			i16(v & 0xFFFF, v >>> 16);
		}
		return this;
	}

	/** A COLORREF: red, green, blue and a zero byte. */
	MetafileBytes rgb(int red, int green, int blue) {
		out.write(red);
		out.write(green);
		out.write(blue);
		out.write(0);
		return this;
	}

	/**
	 * An 88-byte EMR_HEADER for a 100 x 100 picture (bounds 0,0-100,100) with the given record
	 * and object handle counts.
	 */
	MetafileBytes emfHeader(int records, int handles) {
		return i32(1, 88).i32(0, 0, 100, 100).i32(0, 0, 2540, 2540).i32(0x464D4520, 0x10000, 0, records)
				.i16(handles, 0).i32(0, 0, 0).i32(1024, 768, 320, 240);
	}

	/** An EMF record: type, size (header included), then the 32-bit values. */
	MetafileBytes emr(int type, int... values) {
		return i32(type, 8 + values.length * 4).i32(values);
	}

	/** A WMF record: size in 16-bit words (header included), function, then the 16-bit values. */
	MetafileBytes wmr(int function, int... values) {
		return i32(3 + values.length).i16(function).i16(values);
	}

	byte[] toByteArray() {
		return out.toByteArray();
	}
}
