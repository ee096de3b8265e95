/*
 * Holds an atom whose data packs a list of LineMetric entries followed by a list of IntRecordPair
 * entries. The constructor only copies the bytes after the 8-byte header. parseLists must be
 * called with the expected total before getFirstList or getSecondList return anything but null.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import java.util.ArrayList;

public class DualListAtom extends Atom {

	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x0FA1;

	@Override
	public long getType() {
		return 0x0FA1;
	}

	public DualListAtom(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		data = new byte[getLength()];
		System.arraycopy(buff, off + 8, data, 0, data.length);
		// The two lists are parsed later by parseLists, once the count is known
	}

	/**
	 * Reads each list until the data runs out or the getLength() values of its entries add up to
	 * count. When they hit count exactly and bytes remain, the limit goes up by one, so a further
	 * entry is read. With count 10 and lengths 4 and 6, a third entry is taken; with lengths 4 and
	 * 8, the sum 12 stops the loop.
	 */
	public void parseLists(final int count) {
		int cur, consumed;

		final ArrayList<LineMetric> xlst1 = new ArrayList<LineMetric>();
		cur = 0;
		consumed = 0;
		int counted = 0;
		int maxcount = count;
		while (consumed < data.length && counted < maxcount) {
			final LineMetric rule = new LineMetric();
			final int read = rule.readFrom(data, cur);
			cur += read;
			consumed += read;
			counted += rule.getLength();
			xlst1.add(rule);
			if (consumed < data.length && counted == count) {
				++maxcount;
			}
		}
		if (data.length > 0) {
		}
		firstList = xlst1.toArray(new LineMetric[xlst1.size()]);

		// The second list continues where the first one ended
		final ArrayList<IntRecordPair> xlst2 = new ArrayList<IntRecordPair>();
		counted = 0;
		maxcount = count;
		while (consumed < data.length && counted < maxcount) {
			final IntRecordPair rule = new IntRecordPair();
			final int read = rule.readFrom(data, cur);
			cur += read;
			consumed += read;
			counted += rule.getLength();
			xlst2.add(rule);
			if (consumed < data.length && counted == count) {
				++maxcount;
			}
		}
		if (data.length > 0) {
		}
		secondList = xlst2.toArray(new IntRecordPair[xlst2.size()]);

	}

	/** The atom data. */
	private byte[] data;
	private LineMetric[] firstList;
	private IntRecordPair[] secondList;

	public LineMetric[] getFirstList() {
		return firstList;
	}

	public void setFirstList(LineMetric[] firstList) {
		this.firstList = firstList;
	}

	public IntRecordPair[] getSecondList() {
		return secondList;
	}

	public void setSecondList(IntRecordPair[] secondList) {
		this.secondList = secondList;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
