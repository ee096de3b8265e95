/*
 * Deflate-compresses and inflates byte arrays in memory with the zlib-format streams of
 * java.util.zip, turning any IOException into the unchecked BinaryException.
 */
package com.lanrobex.office.powerpoint.bytes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * 
 * {@link Compression} Wrapper around {@link DeflaterOutputStream} and {@link InflaterInputStream}
 * 
 */
public class Compression {
	

	public static byte[] compress(byte[] data) {

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream);

		try {



			for (int i = 0; i < data.length; i++) {

				deflaterOutputStream.write(data[i]);

			}

			// finish writes the remaining deflated data and the stream trailer into the buffer;
			// without it toByteArray would return incomplete output.
			deflaterOutputStream.finish();

		} catch (IOException ex) {

			// Only the exception's text is kept; the IOException is not attached as a cause.
			throw new BinaryException(ex.toString());

		}

		return byteArrayOutputStream.toByteArray();

	}

	/**
	 * Inflates {@code length} bytes that start 50 bytes after {@code offset}.
	 */
	public static byte[] decompress(byte[] data, int offset, int length) {

		byte[] localCopy = new byte[length];

		// Throws IndexOutOfBoundsException when offset + 50 + length runs past the end of data.
		System.arraycopy(data, offset + 50, localCopy, 0, length);

		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(localCopy);

		InflaterInputStream inflaterInputStream = new InflaterInputStream(byteArrayInputStream);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		try {

			int data1 = inflaterInputStream.read();

			// read returns -1 at the end of the inflated data; corrupt input raises ZipException,
			// an IOException, which is wrapped below.
			while (data1 != -1) {

				byteArrayOutputStream.write(data1);

				data1 = inflaterInputStream.read();

			}

		} catch (IOException ex) {

			throw new BinaryException( ex.toString() );

		}

		return byteArrayOutputStream.toByteArray();

	}
}
