package com.lanrobex.sdk.word.demo.office.xml;

/**
 * Told of every element parsed and of the bytes read so far out of the expected total.
 */
public interface ProgressListener {
	void onElement();

	void onProgress(long read, long total);
}
