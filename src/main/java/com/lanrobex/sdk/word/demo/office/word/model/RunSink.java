package com.lanrobex.sdk.word.demo.office.word.model;

import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;

import java.nio.CharBuffer;

/**
 * Takes the text of runs as they are read, with the properties each run ends with.
 */
public interface RunSink {
	void appendString(String text);

	void appendChars(CharBuffer text);

	void setRunProperties(DefaultParagraphProperties properties);

	void closeRun();
}
