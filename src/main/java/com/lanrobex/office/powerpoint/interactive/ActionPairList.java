/*
 * Parses a container record's body into child records. It pairs each PointAtom with an
 * OptionListAtom that directly follows it and returns the matches, in file order, from getPairs.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.Vector;

public class ActionPairList extends ContainerRecord {

	public ActionPairList(byte[] bs, int startIndex, int dataSize) {
		super();
		readHeader(bs, startIndex);
		bytes = new byte[getDataSize()];
		// The body starts after the 8-byte header, and its length comes from the header just read,
		// so readHeader must run first.
		System.arraycopy(bs, startIndex + 8, bytes, 0, bytes.length);
		pptrecs = PptRecordItem.parseRecords(bytes,0,bytes.length);
		Vector<ActionPair> pairList = new Vector<ActionPair>();
		for(int i=0;i!=pptrecs.length;i++)
		{
			// A PointAtom not followed by an OptionListAtom is skipped, and so is any other
			// record. On a match, the extra increment consumes the partner so it cannot start
			// another pair.
			if(pptrecs[i] instanceof PointAtom && i+1 < pptrecs.length && pptrecs[i+1] instanceof OptionListAtom)
			{
				pairList.add(new ActionPair((PointAtom)pptrecs[i], (OptionListAtom) pptrecs[i+1]));
				i++;
			}
		}
		pairs = pairList.toArray(new ActionPair[pairList.size()]);
	}

	public static final int VERSION = 0x0;
	public static final int TYPE = 4019;
	private byte[] bytes;
	private ActionPair[] pairs;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public ActionPair[] getPairs() {
		return pairs;
	}

	public void setPairs(ActionPair[] pairs) {
		this.pairs = pairs;
	}
}
