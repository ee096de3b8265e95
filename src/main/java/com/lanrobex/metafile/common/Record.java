package com.lanrobex.metafile.common;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.AbstractRecord;

/**
 * A record of a WMF file, identified by its function, that renders itself on a painter.
 */
public abstract class Record extends AbstractRecord {

	protected Record(int id) {
		super(id);
	}

	public int getId() {
		return getType();
	}

	/**
	 * Records that change nothing on the painter keep this.
	 */
	public void render(GraphicsSink painter) {
	}

	@Override
	public void attach(GraphicsSink g) {
		render(g);
	}
}
