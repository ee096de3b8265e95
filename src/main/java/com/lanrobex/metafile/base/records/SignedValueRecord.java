package com.lanrobex.metafile.base.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.base.MetafileRecord;

/**
 * META_RESTOREDC: goes back to the last saved drawing state.
 */
public abstract class SignedValueRecord extends MetafileRecord {

	protected SignedValueRecord(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.restoreState();
	}
}
