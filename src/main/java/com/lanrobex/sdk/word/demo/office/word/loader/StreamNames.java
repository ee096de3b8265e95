/*
 * String constants naming the streams to access: the WordDocument stream, the Data stream and the
 * 0Table and 1Table streams.
 */
package com.lanrobex.sdk.word.demo.office.word.loader;

/**
 * Holds the names of the streams which we may access
 *
 *
 */
public class StreamNames {
	public final static String DATA_STREAM = "Data";
	public final static String WORD_DOCUMENT_STREAM = "WordDocument";

	public final static String TABLE_0_STREAM = "0Table";
	public final static String TABLE_1_STREAM = "1Table";
}
