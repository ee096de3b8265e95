package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.ClipShape;
import com.lanrobex.metafile.emf.objects.RegionData;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_EXTSELECTCLIPRGN: combines a region of rectangles with the clip; with no region and the
 * copy mode the clip is reset.
 */
public class ExtSelectClipRgnRecord extends ClipShape {

	private RegionData region;

	public ExtSelectClipRgnRecord() {
		super(EmrRecordType.EMR_EXTSELECTCLIPRGN.getValue(), Region.Op.REPLACE);
	}

	@Override
	public void attach(GraphicsSink g) {
		if (region == null) {
			if (mode == Region.Op.REPLACE) {
				g.resetClip();
			}
			return;
		}
		Path path = new Path();
		for (Rect rect : region.getRects()) {
			path.addRect(new RectF(rect), Path.Direction.CW);
		}
		clipTo(g, path);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		int dataSize = reader.readInt();
		mode = modeFromCode(reader.readInt());
		if (dataSize > 0) {
			region = new RegionData(reader);
		}
	}
}
