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
	 * @param data
	 *            The vector drawing file.
	 * @param target
	 *            The rendering device.
	 */
	public ReaderAdapter(RecordReader data, DecodeOptions target) {
		super(data, target);
	}
}
