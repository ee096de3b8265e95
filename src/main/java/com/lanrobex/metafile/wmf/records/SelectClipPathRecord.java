package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Region;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.ClipShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_SELECTCLIPPATH: combines the path of the bracket with the clip, then drops the path.
 */
public class SelectClipPathRecord extends ClipShape {

	public SelectClipPathRecord() {
		super(EmrRecordType.EMR_SELECTCLIPPATH.getValue(), Region.Op.INTERSECT);
	}

	@Override
	public void attach(GraphicsSink g) {
		Path path = g.getPath();
		clipTo(g, path);
		g.setClipPath(null);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		mode = modeFromCode(reader.readInt());
	}
}
