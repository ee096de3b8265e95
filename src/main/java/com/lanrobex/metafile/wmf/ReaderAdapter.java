/*
 * Passes a record reader and decode options straight to CanvasRenderer and adds no behavior of its
 * own, so all rendering is the base class's.
 */
package com.lanrobex.metafile.wmf;

import com.lanrobex.b.a.CanvasRenderer;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.b.b.DecodeOptions;

/**
 * Renders the records of a vector drawing file to a render target.
 * 
 */
public class ReaderAdapter extends CanvasRenderer {
	/**
	 * @param reader
	 *            The vector drawing file.
	 * @param options
	 *            The scale, bitmap config and cancellation of the decoding.
	 */
	public ReaderAdapter(RecordReader reader, DecodeOptions options) {
		super(reader, options);
	}
}
