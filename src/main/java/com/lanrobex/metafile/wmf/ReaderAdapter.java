package com.lanrobex.metafile.wmf;

import com.lanrobex.b.a.CanvasRenderer;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.stream.RenderTarget;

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
	public ReaderAdapter(RecordReader data, RenderTarget target) {
		super(data, target);
	}
}
