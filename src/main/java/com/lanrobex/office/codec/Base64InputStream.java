/*
 * Decodes base64 text lazily as bytes are pulled: each read hands out one byte from a small
 * decoded buffer, and when that runs dry fillBuffer pulls characters from the source until it has
 * four meaningful ones and turns them into one to three bytes. Carriage returns and line feeds are
 * skipped, while any other character outside the alphabet or padding raises IOException. A padded
 * group ends the stream, and the eof flag then stops further reads. The buffer, its position and
 * eof are state shared between read and fillBuffer.
 */
package com.lanrobex.office.codec;

import java.io.IOException;
import java.io.InputStream;

/**
 * A simple class that decodes a base64-encoded stream as it is read.
 * 
 */
public class Base64InputStream extends InputStream {
	/**
	 * 数据的来源流
	 */
	private InputStream source;
	/**
	 * The current decoded bytes
	 */
	private int[] buffer;

	/**
	 * The position within the current decoded bytes
	 */
	private int position = 0;

	/**
	 * 是否已读到流末尾
	 */
	private boolean eof = false;

	/**
	 * Creates a new instance of Base64InputStream.
	 * 
	 * @param source
	 *            The base64-encoded stream
	 */
	public Base64InputStream(InputStream source) {
		this.source = source;
	}

	/**
	 * 从流中读取一个解码后的字节
	 */
	@Override
	public int read() throws IOException {
		int retval = -1;
		// A null buffer means nothing has been decoded yet or the last fill was empty; position
		// equal to the length means the current group is used up.
		if (buffer == null || position == buffer.length) {
			// Current buffer empty; read/decode another
			if (eof) {
				return retval;
			}
			fillBuffer();
			if (buffer.length == 0) {
				// Empty means EOF reached
				buffer = null;
				return retval;
			}
			// The buffer now holds one to three decoded octets
			position = 0;
		}
		// Values come from the & 0xFF mask in fillBuffer, so they are already in 0..255 as
		// InputStream.read requires and are never negative.
		retval = buffer[position++];
		return retval;
	}

	/**
	 * 从数据源流中读取数据，生成一组以 4 转换为 3 个字节的整形数组
	 * 
	 * @throws IOException
	 */
	private void fillBuffer() throws IOException {
		char[] b64 = new char[4]; // All input is from 4 BASE64 octets
		// Read in another buffer full of the BASE64 stream
		int b64Pos = 0; // Position within b64[]

		// Fill b64 and process (at EOF or b64Buf full)
		int b;
		while ((b = source.read()) != -1) {
			char c = (char) b;
			// Add the character if it's meaningful, otherwise ignore it
			if (Base64Tables.alphabet.indexOf(c) != -1
					|| c == Base64Tables.padding) {
				b64[b64Pos++] = c;
			} else if (c != '\r' && c != '\n') {
				throw new IOException("Bad base64 stream");
			}

			// If b64 is full, decode it and return
			if (b64Pos >= 4) {
				// Once a padding character is seen, every later character in the group must also
				// be padding, so "QQ==" passes but "Q=Q=" is rejected.
				boolean padding = false;
				for (int i = 0; i < 4; i++) {
					if (b64[i] == Base64Tables.padding) {
						if (!padding) {
							padding = true;
						}
					} else if (padding) {
						throw new IOException("Bad base64 stream");
					}
				}
				int octets = 3;
				// Padding in the last position leaves two bytes and padding in the last two
				// positions leaves one byte, e.g. "QUI=" yields 2 bytes.
				if (b64[3] == Base64Tables.padding) {
					int trailing;
					// The rest of the source may only hold line breaks after a padded group; it is
					// drained here, so later reads return -1 through eof without touching the
					// source again.
					while ((trailing = source.read()) != -1) {
						if (trailing != '\r' && trailing != '\n') {
							throw new IOException("Bad base64 stream");
						}
					}
					eof = true;
					octets = (b64[2] != Base64Tables.padding) ? 2 : 1;
				}
				int decodedBits = 0;
				for (int i = 0; i < 4; i++) {
					if (b64[i] != Base64Tables.padding) {
						int index = Base64Tables.alphabet.indexOf(b64[i]);
						// Each character adds six bits, the first into bits 18-23 and the last
						// into bits 0-5, giving a 24-bit value; a padding position leaves its six
						// bits zero.
						decodedBits |= index << (3 - i) * 6;
					}
				}
				buffer = new int[octets];
				for (int i = 0; i < octets; i++) {
					// Bytes are taken high first: i = 0 shifts by 16, i = 1 by 8 and i = 2 by 0;
					// for "TWFu" the 24 bits are 0x4D616E, giving 77, 97 and 110.
					buffer[i] = decodedBits >>> (2 - i) * 8 & 0xFF;
				}
				return;
			}
		}
		// Leftover characters at the end of the source mean the count after dropping line breaks
		// was not a multiple of four, which is rejected; otherwise an empty buffer tells read that
		// the stream is exhausted.
		if (b64Pos != 0) {
			throw new IOException("Bad base64 stream");
		}
		buffer = new int[0];
		eof = true;
	}

	@Override
	public void close() throws IOException {
		source.close();
	}

}
