/*
 * Chooses a legacy charset from the default locale's three-letter ISO 639-2 language code and uses
 * it to reinterpret a string that holds one byte per char. detectCharset looks the code up in a
 * fixed table. It falls back to the default charset's display name when the language is absent or
 * the runtime does not support the mapped charset. decodeBytes packs each char into a byte buffer
 * and decodes it with the detected charset.
 */
package com.lanrobex.sdk.word.demo.office.units;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Locale;

public class CharsetUtil {
	/**
	 * Each char's low 8 bits become one byte, so chars above U+00FF lose their upper bits. With
	 * WINDOWS-1252 chosen, the single char U+00E9 decodes to é.
	 */
	public static String decodeBytes(String s) {
		int length = s.length();
		ByteBuffer buffer = ByteBuffer.allocate(length);
		for (int i = 0; i < length; i++) {
			// An absolute put leaves position at 0 and limit at capacity, so decode reads all
			// length bytes without a flip.
			buffer.put(i, (byte) s.charAt(i));
		}
		Charset charset = Charset.forName(detectCharset());
		return charset.decode(buffer).toString();
	}
	public static String detectCharset() {
		// The fallback name is computed before the lookup and comes from the platform default
		// charset.
		String encoding = Charset.defaultCharset().displayName(Locale.getDefault());
		String language = Locale.getDefault().getISO3Language();
		// The table is rebuilt on every call, and its keys are the three-letter codes that
		// getISO3Language returns.
		Hashtable<String, String> mapping = new Hashtable<String, String>();
		mapping.put("afr", "WINDOWS-1252"); 
		mapping.put("aln", "WINDOWS-1252"); 
		mapping.put("apc", "ISO-8859-6"); 
		mapping.put("apd", "ISO-8859-6"); 
		mapping.put("arb", "ISO-8859-6"); 
		mapping.put("arq", "ISO-8859-6"); 
		mapping.put("abv", "ISO-8859-6"); 
		mapping.put("acm", "ISO-8859-6"); 
		mapping.put("acq", "ISO-8859-6"); 
		mapping.put("eus", "ISO-8859-1"); 
		mapping.put("bqn", "WINDOWS-1251"); 
		mapping.put("bul", "WINDOWS-1251"); 
		mapping.put("bel", "WINDOWS-1251"); 
		mapping.put("mkd", "WINDOWS-1251"); 
		mapping.put("csc", "WINDOWS-1252"); 
		mapping.put("hrv", "WINDOWS-1250"); 
		mapping.put("ces", "ISO-8859-2"); 
		mapping.put("cse", "ISO-8859-2"); 
		mapping.put("dan", "WINDOWS-1252"); 
		mapping.put("nld", "WINDOWS-1252"); 
		mapping.put("eng", "WINDOWS-1252"); 
		mapping.put("epo", "ISO-8859-3"); 
		mapping.put("ekk", "ISO-8859-15"); 
		mapping.put("fao", "WINDOWS-1252"); 
		mapping.put("fin", "WINDOWS-1252"); 
		mapping.put("fra", "WINDOWS-1252"); 
		mapping.put("glg", "WINDOWS-1252"); 
		mapping.put("deu", "WINDOWS-1252"); 
		mapping.put("gsv", "WINDOWS-1252"); 
		mapping.put("gsg", "WINDOWS-1252"); 
		mapping.put("ell", "ISO-8859-7"); 
		mapping.put("gss", "ISO-8859-7"); 
		mapping.put("cpg", "ISO-8859-7"); 
		mapping.put("heb", "ISO-8859-8"); 
		mapping.put("hun", "ISO-8859-2"); 
		mapping.put("hsh", "ISO-8859-2"); 
		mapping.put("icl", "WINDOWS-1252"); 
		mapping.put("isg", "WINDOWS-1252"); 
		mapping.put("ita", "WINDOWS-1252"); 
		mapping.put("ise", "WINDOWS-1252"); 
		mapping.put("jpn", "SHIFT_JIS"); 
		mapping.put("jsl", "SHIFT_JIS"); 
		mapping.put("kor", "EUC-KR"); 
		mapping.put("lap", "ISO-8859-10"); 
		mapping.put("lav", "WINDOWS-1257"); 
		mapping.put("lit", "WINDOWS-1257"); 
		mapping.put("mlt", "ISO-8859-3"); 
		mapping.put("nor", "WINDOWS-1252"); 
		mapping.put("por", "WINDOWS-1252"); 
		mapping.put("ghc", "WINDOWS-1252"); 
		mapping.put("ron", "ISO-8859-2"); 
		mapping.put("rms", "ISO-8859-2"); 
		mapping.put("pol", "ISO-8859-2"); 
		mapping.put("pso", "ISO-8859-2"); 
		mapping.put("rsl", "KOI8-R"); 
		mapping.put("rus", "WINDOWS-1251"); 
		mapping.put("srp", "WINDOWS-1251"); 
		mapping.put("rsb", "WINDOWS-1250"); 
		mapping.put("tur", "WINDOWS-1254"); 
		mapping.put("ukr", "ISO-8859-5"); 
		mapping.put("zho", "GBK"); 
		String charset = mapping.get(language);
		// Unknown language codes and charsets the runtime lacks both fall back, so decodeBytes
		// only receives supported table names or the fallback.
		if (charset == null || !Charset.isSupported(charset)) {
			 return encoding;
		} else {
			return charset;
		}
	}
}
