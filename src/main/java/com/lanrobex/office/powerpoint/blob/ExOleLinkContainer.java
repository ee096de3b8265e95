/*
 * Parses a container record of type 4110. The constructor reads the header and builds the children
 * from the bytes after it, and only then calls resolveChildren, which needs children to be set.
 */
package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.RecordFactory;

public class ExOleLinkContainer extends ContainerRecord {

	/**
	 * Type
	 */
	public final static int TYPE = 4110;

	/**
	 * none
	 */
	public final static int NONE = 0x0;

	/**
	 * Constructor
	 */
	public ExOleLinkContainer(byte[] value, int start, int length) {
		readHeader(value, start);
		children = RecordFactory.readRecords(value, start + 8, length - 8);
		resolveChildren();
	}

	/**
	 * Keeps the last ExMediaAtom as link and the last PointPairAtom as pointPair; children of
	 * other types are ignored, and an absent kind leaves its field null.
	 */
	private void resolveChildren() {
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof ExMediaAtom) {
				link = (ExMediaAtom) children[i];
			} else if (children[i] instanceof PointPairAtom) {
				pointPair = (PointPairAtom) children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	private ExMediaAtom link;

	public ExMediaAtom getLink() {
		return link;
	}

	public void setLink(ExMediaAtom link) {
		this.link = link;
	}

	private PointPairAtom pointPair;

	public PointPairAtom getPointPair() {
		return pointPair;
	}

	public void setPointPair(PointPairAtom pointPair) {
		this.pointPair = pointPair;
	}

}
