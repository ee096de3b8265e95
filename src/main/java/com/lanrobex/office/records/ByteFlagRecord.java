/*
 * Reads a META_SETMAPPERFLAGS record as one value, taken through readFlags into flags; size is not
 * consulted, so any further content stays unread.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ByteFlagRecord extends MetafileRecord {

	private int flags;

	public ByteFlagRecord() {
		super(RecordType.META_SETMAPPERFLAGS.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		flags = reader.readFlags();
	}

}
