package com.lanrobex.sdk.word.demo.office.word.convert.text;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutBuilder;
import com.lanrobex.sdk.word.demo.office.word.loader2.BaseDocumentReader;
import com.lanrobex.sdk.word.demo.office.word.loader2.DocumentCancelledException;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a plain text file in the given charset: each line becomes one paragraph in the "Plain
 * Text" style, and the whole text one section of the default page size.
 */
public class PlainTextReader extends BaseDocumentReader {

	private static final long serialVersionUID = 1L;

	private String charset;

	public PlainTextReader(String charset) {
		this.charset = charset;
	}

	/**
	 * Plain text is never encrypted.
	 */
	@Override
	protected boolean openDocument() throws Exception {
		return false;
	}

	@Override
	protected void loadDocument() throws Exception {
		InputStream in = this.file != null ? new FileInputStream(this.file) : this.stream;
		long total = this.file != null ? this.file.length() : 0;
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, this.charset));
		try {
			// Builds the "Plain Text" paragraph style and its linked character style.
			int styleId = this.context.lookupStyle(StyleSheet.PLAIN_TEXT);
			DefaultProperties paragraph = new DefaultProperties();
			if (styleId != -1) {
				paragraph.setProperty(0, IntValue.fromValue(styleId));
			}
			LayoutBuilder builder = this.context.getBuilder();
			long read = 0;
			int reported = -1;
			String line;
			while ((line = reader.readLine()) != null) {
				if (isCancelled()) {
					throw new DocumentCancelledException();
				}
				builder.appendText(line);
				builder.appendText("\n");
				builder.endColumn();
				builder.setPendingFrame(paragraph);
				builder.endRow();
				// Characters read stand in for bytes; progress goes out in tenths, which the controller
				// scales to percent.
				read += line.length() + 1;
				int tenths = total > 0 ? (int) Math.min(10, read * 10 / total) : 0;
				if (tenths != reported) {
					reported = tenths;
					reportProgress(tenths);
				}
			}
			// One section with the default page size and margins.
			builder.setHeadFrame(DefaultSpanProperties.DEFAULTS);
			builder.endCurrent();
			this.context.close();
			if (reported != 10) {
				reportProgress(10);
			}
		} finally {
			reader.close();
		}
	}
}
