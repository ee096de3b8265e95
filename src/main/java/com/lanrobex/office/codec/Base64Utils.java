/*
 * Decodes base64 data from a byte array or between two streams by wrapping the input in
 * Base64InputStream and copying its decoded bytes to the output in 1024-byte chunks. The array
 * form turns any IOException, including malformed input, into an unchecked RuntimeException.
 */
package com.lanrobex.office.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 用于解码base64的类， 在编码中，
 * 通常会用到以下数组：文本化数据数组（Base64索引表），原始数据数组（8位二进制码数组），Base64码数组（6位二进制码数组）。
 * 编码时由原始数据数组中拿八位与原始数据数组中的值做对照，
 * 每6个数据再在Base64编码数组中找出对应的字符重新组成新的数组。 效果就是将8位二进制码 转化成 6位二进制码。
 * 解码时由BASE64码的字符在Base64编码表中作索引找出对应的6位二进制码。 8位二进制的高2位补0，转化成8位二进制码。
 */
public class Base64Utils {
	public static byte[] decode(byte[] data) throws RuntimeException {

		InputStream inStream = new ByteArrayInputStream(data);
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			decodeStream(inStream, outStream);
		} catch (IOException e) {
			// Malformed input makes Base64InputStream throw IOException, so bad data also surfaces
			// here as a RuntimeException with that cause attached.
			throw new RuntimeException("Unexpected I/O error", e);
		} finally {
			// Close resources.
			try {
				inStream.close();
			} catch (Throwable t) {
				/* ignore */
			}
			try {
				outStream.close();
			} catch (Throwable t) {
				/* ignore */
			}
		}
		// Reading the array after close works because closing a ByteArrayOutputStream has no
		// effect on its contents.
		return outStream.toByteArray();
	}

	public static void decodeStream(final InputStream in, final OutputStream out)
			throws IOException {
		InputStream base64In = new Base64InputStream(in);
		copy(base64In, out);
	}

	/**
	 * 拷贝源流到输出流
	 * 
	 * @param in
	 *            数据源流
	 * @param out
	 *            输出流
	 * @throws IOException
	 *             异常信息
	 */
	private static void copy(final InputStream in, final OutputStream out)
			throws IOException {
		final int BUFFER_LENGTH = 1024;
		byte[] buf = new byte[BUFFER_LENGTH];
		int count;
		// Base64InputStream only overrides the single-byte read, so this array read goes through
		// InputStream's default loop that calls read once per byte.
		while ((count = in.read(buf)) != -1) {
			out.write(buf, 0, count);
		}
	}
}
