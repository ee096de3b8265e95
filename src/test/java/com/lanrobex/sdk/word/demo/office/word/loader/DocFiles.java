package com.lanrobex.sdk.word.demo.office.word.loader;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes small Word 97 files for the tests, byte by byte: a FIB, the text of two pieces (the
 * first compressed, the second UTF-16) and a table stream "1Table" with the piece table, in an
 * OLE2 file written with POIFS. An optional password encrypts the streams with RC4.
 */
public final class DocFiles {
	public static final int TEXT_OFFSET = 1024;
	static final int CLX_OFFSET = 64;
	static final int SECTIONS_LENGTH = 2 * 4 + 12;
	static final int CHPX_BINS_LENGTH = 3 * 4;
	static final int CHPX_PAGE = 4;
	static final int SEPX_OFFSET = 3072;
	static final int PAPX_PAGE = 5;
	static final int PAPX_BINS_LENGTH = 3 * 4;

	static ByteBuffer buffer(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	/** The WordDocument stream: FIB and text; the text pieces follow each other at TEXT_OFFSET. */
	static byte[] wordDocument(String compressed, String unicode, boolean encrypted, int clxLength,
			int boldChars, int pageWidth) {
		int sections = CLX_OFFSET + clxLength;
		ByteBuffer b = buffer(4096);
		b.putShort(0, (short) 0xA5EC);
		b.putShort(2, (short) 0xC1);
		b.putShort(0x0A, (short) (0x0200 | (encrypted ? 0x0100 : 0)));
		b.putInt(0x0E, encrypted ? 52 : 0);
		b.putShort(32, (short) 14);
		b.putShort(62, (short) 22);
		b.putInt(76, compressed.length() + unicode.length()); // ccpText
		b.putShort(152, (short) 93);
		b.putInt(154 + 33 * 8, CLX_OFFSET); // fcClx
		b.putInt(154 + 33 * 8 + 4, clxLength);
		b.putInt(154 + 6 * 8, sections); // fcPlcfSed: one section over the whole text
		b.putInt(154 + 6 * 8 + 4, SECTIONS_LENGTH);
		b.position(TEXT_OFFSET);
		b.put(compressed.getBytes(StandardCharsets.ISO_8859_1));
		b.put(unicode.getBytes(StandardCharsets.UTF_16LE));
		if (pageWidth > 0) {
			// SEPX: one sprm, sprmSXaPage
			b.putShort(SEPX_OFFSET, (short) 4);
			b.putShort(SEPX_OFFSET + 2, (short) 0xB01F);
			b.putShort(SEPX_OFFSET + 4, (short) pageWidth);
		}
		if (boldChars > 0) {
			// fcPlcfBteChpx: one page of character properties for the whole text
			b.putInt(154 + 12 * 8, sections + SECTIONS_LENGTH);
			b.putInt(154 + 12 * 8 + 4, CHPX_BINS_LENGTH);
			// the page: runs [text, text + boldChars) bold (sprmCFBold), then the rest plain
			int page = CHPX_PAGE * 512;
			int end = TEXT_OFFSET + compressed.length() + unicode.length() * 2;
			b.putInt(page, TEXT_OFFSET);
			b.putInt(page + 4, TEXT_OFFSET + boldChars);
			b.putInt(page + 8, end);
			b.put(page + 12, (byte) (0x1F0 / 2));
			b.put(page + 13, (byte) 0);
			b.put(page + 0x1F0, (byte) 3);
			b.putShort(page + 0x1F1, (short) 0x0835);
			b.put(page + 0x1F3, (byte) 1);
			b.put(page + 511, (byte) 2);
		}
		return b.array();
	}

	/**
	 * Writes a page of paragraph properties: paragraph i ends at file offset ends[i] (the first
	 * begins at TEXT_OFFSET) and has the sprms papx[i] (null for none) after style 0.
	 */
	static void paragraphPage(byte[] document, int[] ends, byte[][] papx) {
		ByteBuffer b = ByteBuffer.wrap(document).order(ByteOrder.LITTLE_ENDIAN);
		int page = PAPX_PAGE * 512;
		int count = ends.length;
		b.putInt(page, TEXT_OFFSET);
		for (int i = 0; i < count; i++)
			b.putInt(page + 4 * (i + 1), ends[i]);
		int free = 510;
		for (int i = 0; i < count; i++) {
			if (papx[i] == null)
				continue;
			int size = 2 + papx[i].length;
			int length = 1 + (size % 2 == 0 ? 1 + size : size);
			free = (free - length) & ~1;
			b.put(page + (count + 1) * 4 + i * 13, (byte) (free / 2));
			int at = page + free;
			if (size % 2 == 0) {
				b.put(at++, (byte) 0);
				b.put(at++, (byte) (size / 2));
			} else {
				b.put(at++, (byte) ((size + 1) / 2));
			}
			b.putShort(at, (short) 0);
			System.arraycopy(papx[i], 0, document, at + 2, papx[i].length);
		}
		b.put(page + 511, (byte) count);
	}

	/** The Clx: one piece of compressed text, one of UTF-16 text. */
	static byte[] clx(String compressed, String unicode) {
		ByteBuffer b = buffer(1 + 4 + 3 * 4 + 2 * 8);
		b.put((byte) 2);
		b.putInt(3 * 4 + 2 * 8);
		b.putInt(0);
		b.putInt(compressed.length());
		b.putInt(compressed.length() + unicode.length());
		b.putShort((short) 0);
		b.putInt((TEXT_OFFSET * 2) | 0x40000000);
		b.putShort((short) 0);
		b.putShort((short) 0);
		b.putInt(TEXT_OFFSET + compressed.length());
		b.putShort((short) 0);
		return b.array();
	}

	static byte[] write(String compressed, String unicode, String password) throws Exception {
		return write(compressed, unicode, password, 0, 0);
	}

	/**
	 * As write, with the first boldChars characters of the compressed piece bold and, for a page
	 * width above 0, section properties giving that width (twips).
	 */
	public static byte[] write(String compressed, String unicode, String password, int boldChars,
			int pageWidth) throws Exception {
		return write(compressed, unicode, password, boldChars, pageWidth, null, null);
	}

	/** As write, with a page of paragraph properties when ends is given (see paragraphPage). */
	public static byte[] write(String compressed, String unicode, String password, int boldChars,
			int pageWidth, int[] ends, byte[][] papx) throws Exception {
		byte[] clx = clx(compressed, unicode);
		byte[] document = wordDocument(compressed, unicode, password != null, clx.length,
				boldChars, pageWidth);
		if (ends != null) {
			paragraphPage(document, ends, papx);
			ByteBuffer fib = ByteBuffer.wrap(document).order(ByteOrder.LITTLE_ENDIAN);
			fib.putInt(154 + 13 * 8, CLX_OFFSET + clx.length + SECTIONS_LENGTH + CHPX_BINS_LENGTH);
			fib.putInt(154 + 13 * 8 + 4, PAPX_BINS_LENGTH);
		}
		ByteBuffer table = buffer(CLX_OFFSET + clx.length + SECTIONS_LENGTH + CHPX_BINS_LENGTH
				+ PAPX_BINS_LENGTH);
		table.position(CLX_OFFSET);
		table.put(clx);
		table.putInt(0);
		table.putInt(compressed.length() + unicode.length());
		table.putShort((short) 0);
		table.putInt(pageWidth > 0 ? SEPX_OFFSET : -1); // fcSepx
		table.putShort((short) 0);
		table.putInt(0);
		table.putInt(TEXT_OFFSET);
		table.putInt(TEXT_OFFSET + compressed.length() + unicode.length() * 2);
		table.putInt(CHPX_PAGE);
		table.putInt(TEXT_OFFSET);
		table.putInt(TEXT_OFFSET + compressed.length() + unicode.length() * 2);
		table.putInt(PAPX_PAGE);
		byte[] tableBytes = table.array();
		if (password != null) {
			byte[] salt = new byte[16];
			for (int i = 0; i < 16; i++)
				salt[i] = (byte) (i * 7 + 3);
			byte[] key = key(password, salt);
			byte[] verifier = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
			byte[] verifierHash = MessageDigest.getInstance("MD5").digest(verifier);
			Cipher rc4 = rc4(key, 0);
			byte[] encryptedVerifier = rc4.update(verifier);
			byte[] encryptedHash = rc4.update(verifierHash);
			document = encrypt(document, key, 68);
			tableBytes = encrypt(tableBytes, key, 52);
			ByteBuffer header = ByteBuffer.wrap(tableBytes).order(ByteOrder.LITTLE_ENDIAN);
			header.putShort(0, (short) 1);
			header.putShort(2, (short) 1);
			System.arraycopy(salt, 0, tableBytes, 4, 16);
			System.arraycopy(encryptedVerifier, 0, tableBytes, 20, 16);
			System.arraycopy(encryptedHash, 0, tableBytes, 36, 16);
		}
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new ByteArrayInputStream(document), "WordDocument");
		fs.createDocument(new ByteArrayInputStream(tableBytes), "1Table");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fs.writeFilesystem(out);
		fs.close();
		return out.toByteArray();
	}

	/** The RC4 key base of the Office binary RC4 encryption (MS-OFFCRYPTO 2.3.6.2). */
	static byte[] key(String password, byte[] salt) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] h0 = md5.digest(password.getBytes(StandardCharsets.UTF_16LE));
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		for (int i = 0; i < 16; i++) {
			buffer.write(h0, 0, 5);
			buffer.write(salt, 0, 16);
		}
		byte[] h1 = md5.digest(buffer.toByteArray());
		byte[] base = new byte[5];
		System.arraycopy(h1, 0, base, 0, 5);
		return base;
	}

	static Cipher rc4(byte[] base, int block) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(base);
		md5.update(buffer(4).putInt(block).array());
		Cipher cipher = Cipher.getInstance("ARCFOUR");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5.digest(), "ARCFOUR"));
		return cipher;
	}

	static byte[] encrypt(byte[] stream, byte[] key, int clear) throws Exception {
		byte[] out = stream.clone();
		for (int block = 0; block * 512 < out.length; block++) {
			int offset = block * 512;
			int length = Math.min(512, out.length - offset);
			byte[] part = rc4(key, block).update(out, offset, length);
			System.arraycopy(part, 0, out, offset, length);
		}
		System.arraycopy(stream, 0, out, 0, clear);
		return out;
	}
}
