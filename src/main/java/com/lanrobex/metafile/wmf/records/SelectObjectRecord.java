package com.lanrobex.metafile.wmf.records;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.metafile.StockObject;
import com.lanrobex.metafile.emf.objects.StockObjects;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_SELECTOBJECT: makes an object of the table, or a stock object (high bit set), current.
 */
public class SelectObjectRecord extends AbstractRecord {

	private int index;

	public SelectObjectRecord() {
		super(EmrRecordType.EMR_SELECTOBJECT.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		RenderObject object;
		if ((index & 0x80000000) != 0) {
			StockObject stock = StockObject.fromValue(index);
			object = stock == null ? null : StockObjects.getStockObject(stock);
		} else {
			object = g.getObject(index);
		}
		if (object != null) {
			object.attach(g);
		}
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		index = reader.readInt();
	}
}
