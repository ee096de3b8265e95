/*
 * Holds one record of type 0xFA6: readHeader takes the 8-byte header, and the body right after it
 * is parsed as a MarginInfo, with the header's record length passed as its length.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class MarginSet extends Atom {

	public static final int TYPE = 0xFA6;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	private MarginInfo props;

	public MarginSet(byte[] data, int pos, int length) {
		this.readHeader(data, pos);

		// the body starts after the 8-byte record header
		this.props = new MarginInfo(data, pos + 8, this.getRecordLength());
	}

	public MarginInfo getProps() {
		return props;
	}

	public void setProps(MarginInfo props) {
		this.props = props;
	}

}
