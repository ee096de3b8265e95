package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_ENDPATH: ends the path bracket; the open figure joins the path, which stays for the records
 * that fill, stroke or clip with it.
 */
public class FinishPathRecord extends AbstractRecord {

	public FinishPathRecord() {
		super(EmrRecordType.EMR_ENDPATH.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		Path figure = g.getCurrentPath();
		if (figure != null && g.getPath() != null) {
			g.getPath().addPath(figure);
		}
		g.setCurrentPath(null);
		g.setPathOpen(false);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
	}
}
