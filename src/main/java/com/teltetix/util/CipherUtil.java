/*
 * AES-CBC helpers with PKCS5 padding that take raw key and IV bytes; both return null instead of
 * throwing, so callers must check for null.
 */
package com.teltetix.util;

import android.util.Base64;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
	
	private static final byte[] zeroIv = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	/**
	 * With isBase64 true the input is Base64-decoded first; a wrong key, IV or padding makes
	 * doFinal throw, and the stack trace is passed to Logger.verbose.
	 */
	public static byte[] decrypt(byte[] key, byte[] originalData, byte[] iv, boolean isBase64) {
		byte[] decoded = null;
		try {
			byte[] encoded = isBase64?Base64.decode(originalData, Base64.DEFAULT):originalData;
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
			decoded = cipher.doFinal(encoded);
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));

			Logger.verbose("CipherUtil", e.getLocalizedMessage()+"\n"+sw.toString());
		}
		return decoded;
	}
	/**
	 * Key must be 16, 24 or 32 bytes and iv 16; output is raw bytes, not Base64.
	 */
	public static byte[] encrypt(byte[] key, byte[] originalData, byte[] iv) {
		byte[] decoded = null;
		try {
			
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
			decoded = cipher.doFinal(originalData);
		} catch (Exception e) {
		}
		return decoded;
	}
}
