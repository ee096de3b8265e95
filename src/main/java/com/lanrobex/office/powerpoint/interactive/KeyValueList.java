/*
 * Decodes a record body as a run of 6-byte entries into KeyValuePair objects. Each entry is a
 * little-endian int key followed by a little-endian short value.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import java.util.ArrayList;

public class KeyValueList extends Atom {

	public static final int VERSION = 0x0;
	public static final int TYPE = 4002;
	private KeyValuePair[] pairs;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public KeyValueList(byte[] bs, int startIndex, int dataSize) {
		super();
		readHeader(bs, startIndex);
		int pos = startIndex + 8;
		int index = 0;
		ArrayList<KeyValuePair> pairList = new ArrayList<KeyValuePair>();
		// index counts the body bytes consumed, while pos tracks the absolute offset. With a data
		// size of 12, the loop runs twice and reads keys at body offsets 0 and 6. A data size of 0
		// yields an empty array.
		while(index < this.getDataSize()){
			int key = LittleEndian.readInt(bs, pos);
			pos += 4;
			index +=4;

			short value = LittleEndian.readShort(bs, pos);
			pos +=2;
			index += 2;
			pairList.add(new KeyValuePair(key, value));
		}

		this.pairs = pairList.toArray(new KeyValuePair[pairList.size()]);
	}

	public KeyValuePair[] getPairs() {
		return pairs;
	}

	public void setPairs(KeyValuePair[] pairs) {
		this.pairs = pairs;
	}

}
