/*
 * Parses a container record's body into child records and pairs each PointAtom with the
 * TripleListAtom right after it. Callers can then look up a TripleListAtom by the point's instance
 * and x value through findTarget.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.Vector;

public class ActionTargetList extends ContainerRecord {

	public ActionTargetList(byte[] bs, int startIndex, int dataSize) {
		super();
		readHeader(bs, startIndex);
		bytes = new byte[getDataSize()];
		// Copies only the body after the 8-byte header, sized by the header's data size, so
		// readHeader has to come first.
		System.arraycopy(bs, startIndex + 8, bytes, 0, bytes.length);
		pptrecs = PptRecordItem.parseRecords(bytes,0,bytes.length);
		Vector<ActionTargetPair> pairList = new Vector<ActionTargetPair>();
		for(int i=0;i!=pptrecs.length;i++)
		{
			// Unmatched records are skipped, and i++ consumes the partner. For the sequence Point,
			// Triple, Triple, only the first Triple is paired.
			if(pptrecs[i] instanceof PointAtom && i + 1 < pptrecs.length && pptrecs[i+1] instanceof TripleListAtom)
			{
				pairList.add(new ActionTargetPair((PointAtom)pptrecs[i], (TripleListAtom) pptrecs[i+1]));
				i++;
			}
		}
		pairs = pairList.toArray(new ActionTargetPair[pairList.size()]);
	}

	public static final int VERSION = 0x0;
	public static final int TYPE = 4014;
	private byte[] bytes;
	private ActionTargetPair[] pairs;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public ActionTargetPair[] getPairs() {
		return pairs;
	}

	public void setPairs(ActionTargetPair[] pairs) {
		this.pairs = pairs;
	}

	/**
	 * Scans pairs in order and returns the target of the first point whose instance equals tag and
	 * whose x equals x. It returns null when pairs is null or empty or nothing matches.
	 */
	public TripleListAtom findTarget(int tag, int x){
		if(pairs != null && pairs.length > 0){
			for(int i = 0; i != pairs.length; i++){
				PointAtom p = pairs[i].getPoint();
				if(tag == p.getInstance() && x == p.getX()){
					return pairs[i].getTarget();
				}
			}
		}
		return null;
	}
}
