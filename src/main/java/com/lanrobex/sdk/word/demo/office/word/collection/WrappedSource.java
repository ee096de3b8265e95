/*
 * Forwards name, stream and MIME type calls to an ImageSource field, which setSource and
 * setSourceInternal replace so later calls go to the new source.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;

import java.io.IOException;
import java.io.InputStream;

public class WrappedSource implements ImageSource {
	ImageSource source;
	private static final long serialVersionUID = -4846803326803979315L;

	public WrappedSource(ImageSource source) {
		this.source = source;
	}

	/**
	 * getSource and getUnderlying both return the current delegate.
	 */
	public ImageSource getSource() {
		return this.source;
	}

	public String getName() {
		return this.source.getName();
	}

	public ImageSource getUnderlying() {
		return this.source;
	}

	public InputStream openStream() throws IOException {
		return this.source.openStream();
	}

	public String getMimeType() {
		return this.source.getMimeType();
	}

	void setSourceInternal(ImageSource source) {
		this.source = source;
	}

	public void setSource(ImageSource source) {
		this.source = source;
	}
}
