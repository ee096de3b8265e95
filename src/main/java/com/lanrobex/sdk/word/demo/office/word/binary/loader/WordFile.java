package com.lanrobex.sdk.word.demo.office.word.binary.loader;

/**
 * A binary Word file, and the format versions its tables can be written in.
 */
public class WordFile {

	public static class Format {

		/** The Word release that wrote the file. */
		public enum WordVersion {
			word97, word2000
		}
	}
}
