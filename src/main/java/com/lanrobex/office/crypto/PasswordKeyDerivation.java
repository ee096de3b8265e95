/*
 * Derives an encryption key from a password by salted, iterated hashing, followed by a final step
 * that pads and hashes the result. deriveKey drives the whole path and calls hmacBlock once at the
 * end.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.CharsetNotSupportedException;
import com.lanrobex.office.progress.ProgressReporter;
import com.lanrobex.sdk.view.poi.f.LittleEndianUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

class PasswordKeyDerivation {
	/**
	 * XORs the key into a 64-byte block padded with 0x36 and hashes it. When hashSize exceeds
	 * requiredBlockSize, that single digest is returned; otherwise a second digest over a 0x5c
	 * block is appended. With SHA-1 the result is therefore 20 or 40 bytes.
	 */
	private static byte[] hmacBlock(byte[] hmacKey, MessageDigest hashAlgorithm,
			int hashSize, int requiredBlockSize) {
		byte[] data = new byte[64];

		for (int i = 0; i < data.length; ++i)
			data[i] = (byte) (i < hmacKey.length ? hmacKey[i] ^ 0x36 : 0x36);

		byte[] digestOfFirst = hashAlgorithm.digest(data);

		if (hashSize > requiredBlockSize)
			return digestOfFirst;

		for (int i = 0; i < data.length; ++i)
			data[i] = (byte) (i < hmacKey.length ? hmacKey[i] ^ 0x5c : 0x5c);

		byte[] digestOfSecond = hashAlgorithm.digest(data);

		byte[] hmacBlock = new byte[digestOfFirst.length + digestOfSecond.length];
		System.arraycopy(digestOfFirst, 0, hmacBlock, 0, digestOfFirst.length);
		System.arraycopy(digestOfSecond, 0, hmacBlock, digestOfFirst.length,
				digestOfSecond.length);

		return hmacBlock;
	}

	/**
	 * 由密码派生密钥
	 * 
	 * @param keySalt
	 *            密钥盐
	 * @param hashAlgorithm
	 *            哈希算法
	 * @param pwd
	 *            密码
	 * @param progress
	 *            进度报告器
	 * @param hashSize
	 *            哈希大小
	 * @param keySize
	 *            密钥大小(字节)
	 * @return 密钥
	 */
	public static byte[] deriveKey(byte[] keySalt, MessageDigest hashAlgorithm,
			String pwd, ProgressReporter progress, int hashSize, int keySize) {
		// The salt and the UTF-16LE password are hashed together, because digest includes whatever
		// update has already supplied.
		hashAlgorithm.update(keySalt);
		byte[] hashBuf;
		try {
			hashBuf = hashAlgorithm.digest(pwd.getBytes("UTF-16LE"));
		} catch (UnsupportedEncodingException ex) {
			throw new CharsetNotSupportedException();
		}

		byte[] iterator = new byte[4];
		// Runs 50000 rounds, each hashing a little-endian round counter and then the previous
		// hash. Progress is reported at rounds 50, 100, … 49950, reaching 999.
		for (int i = 0, parts = 0, reported = 0; i < 50000; ++i, ++parts) {
			LittleEndianUtil.putInt(iterator, i);
			hashAlgorithm.update(iterator);
			hashBuf = hashAlgorithm.digest(hashBuf);
			if (parts == 50 && progress != null) {
				progress.setProgress(++reported);
				parts = 0;
			}
		}

		hashAlgorithm.update(hashBuf);
		LittleEndianUtil.putInt(iterator, 0);
		hashBuf = hashAlgorithm.digest(iterator);
		// hmacBlock must return at least keySize bytes; the key is its leading keySize bytes.
		hashBuf = hmacBlock(hashBuf, hashAlgorithm, hashSize, keySize);

		byte[] key = new byte[keySize];
		System.arraycopy(hashBuf, 0, key, 0, key.length);
		return key;
	}

}
