package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.RecordFactory;

public class ExVideoContainer extends ContainerRecord {

	/**
	 * Type
	 */
	public static final int TYPE = 4101;

	/** the media of the video */
	private ExMediaAtom media;

	/** the path of the video file */
	private CStringRecord path;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 */
	public ExVideoContainer(byte[] value, int start, int length) {
		readHeader(value, start);
		children = RecordFactory.readRecords(value, start + 8, length - 8);
		// The last child of each type wins.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof ExMediaAtom) {
				media = (ExMediaAtom) children[i];
			} else if (children[i] instanceof CStringRecord) {
				path = (CStringRecord) children[i];
			}
		}
	}

	public ExMediaAtom getMedia() {
		return media;
	}

	public CStringRecord getPath() {
		return path;
	}
}
