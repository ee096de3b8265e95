package com.lanrobex.sdk.word.demo.office.word.layout;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * A stored picture or font of a document, opened as a stream when it is needed.
 */
public interface ImageSource extends Serializable {
	String getName();

	String getMimeType();

	InputStream openStream() throws IOException;
}
