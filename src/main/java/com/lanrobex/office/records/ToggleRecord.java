/*
 * Reads a META_SETPOLYFILLMODE record. The mode goes into the inherited polyFillMode, and one
 * trailing value, read only when size exceeds 2, is dropped.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.records.ToggleValueRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ToggleRecord extends ToggleValueRecord {

	public ToggleRecord() {
		super(RecordType.META_SETPOLYFILLMODE.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {
		polyFillMode = reader.readValue();
		if (size > 2) {
			// Skip the optional trailing value.
			reader.readTrailingValue();
		}
	}
}
