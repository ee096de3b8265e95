package com.lanrobex.metafile.base.records;

import android.graphics.Path;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.base.MetafileRecord;

/**
 * META_SETPOLYFILLMODE: alternate (1) or winding (2) filling of polygons.
 */
public abstract class ToggleValueRecord extends MetafileRecord {

	protected int polyFillMode;

	protected ToggleValueRecord(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.setPolyFillMode(polyFillMode);
		painter.setFillType(polyFillMode == 2 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
	}
}
