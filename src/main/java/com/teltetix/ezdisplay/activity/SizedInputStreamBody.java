/*
 * Wraps an input stream as a multipart body part that reports a byte count given by the caller,
 * instead of leaving the size unknown.
 */
package com.teltetix.ezdisplay.activity;

import java.io.InputStream;

import org.apache.http.entity.mime.content.InputStreamBody;

public class SizedInputStreamBody extends InputStreamBody {
	private int length;

	public SizedInputStreamBody(InputStream instream, int length, String filename) {
		super(instream, filename);
		this.length = length;
	}

	/**
	 * The stream is never measured, so the value passed to the constructor is what gets reported.
	 */
	@Override
	public long getContentLength() {
		return length;
	}
}
