package com.lanrobex.metafile.common.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_CREATEFONTINDIRECT: a font put into the object table.
 */
public abstract class FontIndexRecordBase extends Record {


	protected FontIndexRecordBase(int id) {
		super(id);
	}
}
