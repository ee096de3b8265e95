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

	/**
	 * An EMF of the given record count that starts with a solid brush of the colour (object 1)
	 * and selects it and the null pen.
	 */
	static MetafileBytes emfFilled(int records, int red, int green, int blue) {
		MetafileBytes emf = new MetafileBytes();
		emf.emfHeader(records, 2);
		// EMR_CREATEBRUSHINDIRECT: object 1, a solid brush
		emf.i32(39, 24, 1, 0).rgb(red, green, blue).i32(0);
		emf.emr(37, 1);
		emf.emr(37, 0x80000008);
		return emf;
	}

	/** A WMF that selects a solid brush of the colour and the null pen, then the given record. */
	static byte[] wmfFilled(int red, int green, int blue, int function, int... values) {
		MetafileBytes wmf = new MetafileBytes();
		// placeable header: key, handle, bounds 0,0-100,100, 1440 units an inch, reserved, checksum
		wmf.i32(0x9AC6CDD7).i16(0, 0, 0, 100, 100, 1440).i32(0).i16(0);
		// META_HEADER: type, header size in words, version, file size, objects, largest record, members
		wmf.i16(1, 9, 0x0300).i32(0).i16(2).i32(Math.max(8, 3 + values.length)).i16(0);
		wmf.wmr(0x020B, 0, 0);
		wmf.wmr(0x020C, 100, 100);
		// META_CREATEBRUSHINDIRECT: solid style, colour, hatch
		wmf.i32(7).i16(0x02FC, 0).rgb(red, green, blue).i16(0);
		wmf.wmr(0x012D, 0);
		// META_CREATEPENINDIRECT: the null pen
		wmf.i32(8).i16(0x02FA, 5, 0, 0).rgb(0, 0, 0);
		wmf.wmr(0x012D, 1);
		wmf.wmr(function, values);
		wmf.wmr(0x0000);
		return wmf.toByteArray();
	}

	byte[] toByteArray() {
		return out.toByteArray();
	}
}
