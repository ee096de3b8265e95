/*
 * Parses a container record's body into child records and pairs each PointAtom with a BmListAtom
 * that directly follows it. getPairs returns the matches in file order.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.Vector;

public class TargetPairList extends ContainerRecord {

	public TargetPairList(byte[] bs, int startIndex, int dataSize) {
		super();
		readHeader(bs, startIndex);
		bytes = new byte[getDataSize()];
		// The copy starts after the 8-byte header and takes its length from the header, so
		// readHeader must come first.
		System.arraycopy(bs, startIndex + 8, bytes, 0, bytes.length);
		pptrecs = PptRecordItem.parseRecords(bytes,0,bytes.length);
		Vector<TargetPair> pairList = new Vector<TargetPair>();
		for(int i=0;i!=pptrecs.length;i++)
		{
			// Other records and unmatched points are skipped. On a match, i++ steps over the
			// BmListAtom so it is not checked again.
			if(pptrecs[i] instanceof PointAtom && i+1<pptrecs.length && pptrecs[i+1] instanceof BmListAtom)
			{
				pairList.add(new TargetPair((PointAtom)pptrecs[i], (BmListAtom) pptrecs[i+1]));
				i++;
			}
		}
		pairs = pairList.toArray(new TargetPair[pairList.size()]);
	}

	public static final int VERSION = 0x0;
	public static final int TYPE = 4021;
	private byte[] bytes;
	private TargetPair[] pairs;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public TargetPair[] getPairs() {
		return pairs;
	}

	public void setPairs(TargetPair[] pairs) {
		this.pairs = pairs;
	}
}
