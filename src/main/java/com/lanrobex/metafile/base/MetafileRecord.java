package com.lanrobex.metafile.base;

import com.lanrobex.metafile.common.Record;

/**
 * A WMF record whose parameters are read but that changes nothing on the painter unless a
 * subclass renders it.
 */
public abstract class MetafileRecord extends Record {

	protected MetafileRecord(int id) {
		super(id);
	}
}
