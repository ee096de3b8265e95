package com.lanrobex.sdk.word.demo.office.word.reader.loader.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

/**
 * The style sheet the document had when it was first written (STSHF orig), kept as read.
 */
public class StyleSheet {
	private final byte[] data;

	public StyleSheet(StreamReader reader, int length) throws IOException {
		data = new byte[length];
		reader.readFully(data);
	}

	public byte[] getData() {
		return data;
	}
}
