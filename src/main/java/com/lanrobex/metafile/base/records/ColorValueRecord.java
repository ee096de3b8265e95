package com.lanrobex.metafile.base.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.MapMode;
import com.lanrobex.metafile.base.MetafileRecord;

/**
 * META_SETMAPMODE: how logical units map to the device.
 */
public abstract class ColorValueRecord extends MetafileRecord {

	protected MapMode mapMode;

	protected ColorValueRecord(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.setMapMode(mapMode);
	}
}
