package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class IndexRecord2 extends MetafileRecord {
	
	private int regionIndex;

	public IndexRecord2() {
		super(RecordType.META_SELECTCLIPREGION.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		// A single value read into the region index; the content size is not checked.
		regionIndex = reader.readValue();
	}
}
