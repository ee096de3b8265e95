/*
 * Stands in for any record type the factory does not map: it consumes exactly its data bytes so
 * the next header is read at the right place, and attaching it draws nothing.
 */
package com.lanrobex.metafile.wmf;

import com.lanrobex.metafile.core.Attachable;
import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

public class UnknownRecord extends AbstractRecord implements Attachable {

	public UnknownRecord() {
		this(-1);
	}

	public UnknownRecord(int type) {
		super(type);
	}

	@Override
	public void attach(GraphicsSink g) {
	}

	@Override
	public void read(RecordReader record, int dataSize) throws IOException {
		record.skip(dataSize);
	}

	@Override
	public String toString() {
		return "Undefined! " + EmrRecordType.fromValue(getType()).name();
	}
}
