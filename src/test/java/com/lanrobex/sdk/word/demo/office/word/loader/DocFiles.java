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
final class DocFiles {
	static final int TEXT_OFFSET = 1024;
	static final int CLX_OFFSET = 64;

	static ByteBuffer buffer(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	/** The WordDocument stream: FIB and text; the text pieces follow each other at TEXT_OFFSET. */
	static byte[] wordDocument(String compressed, String unicode, boolean encrypted, int clxLength) {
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
		b.position(TEXT_OFFSET);
		b.put(compressed.getBytes(StandardCharsets.ISO_8859_1));
		b.put(unicode.getBytes(StandardCharsets.UTF_16LE));
		return b.array();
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
		byte[] clx = clx(compressed, unicode);
		byte[] document = wordDocument(compressed, unicode, password != null, clx.length);
		ByteBuffer table = buffer(CLX_OFFSET + clx.length);
		table.position(CLX_OFFSET);
		table.put(clx);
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
