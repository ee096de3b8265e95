package com.lanrobex.metafile.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.emf.objects.LogFont;
import com.lanrobex.metafile.emf.objects.LogFontPanose;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_EXTCREATEFONTINDIRECTW: puts a font into the object table. The font is a plain LOGFONT (92
 * bytes) or one followed by its full name, style and PANOSE description.
 */
public class ExtCreateFontIndirectRecord extends AbstractRecord {

	private static final int LOGFONT_SIZE = 92;

	private int index;
	private LogFont font;

	public ExtCreateFontIndirectRecord() {
		super(EmrRecordType.EMR_EXTCREATEFONTINDIRECTW.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		g.putObject(index, font);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		index = reader.readInt();
		if (recordSize - 4 > LOGFONT_SIZE) {
			font = new LogFontPanose(reader, recordSize - 4);
		} else {
			font = new LogFont();
			font.read(reader, recordSize - 4);
		}
	}
}
