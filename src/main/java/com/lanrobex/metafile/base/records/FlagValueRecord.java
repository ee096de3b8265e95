package com.lanrobex.metafile.base.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.base.MetafileRecord;

/**
 * META_SETBKMODE: whether the background is filled behind text and hatches.
 */
public abstract class FlagValueRecord extends MetafileRecord {

	protected int bkMode;

	protected FlagValueRecord(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.setBkMode(bkMode);
	}
}
