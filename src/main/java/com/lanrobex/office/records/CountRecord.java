package com.lanrobex.office.records;

import com.lanrobex.metafile.base.records.IntValueRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class CountRecord extends IntValueRecord {

	public CountRecord() {
		super(RecordType.META_SELECTOBJECT.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		// Stores into the inherited objectIndex field; any extra content is not consumed.
		objectIndex = reader.readValue();
	}
}
