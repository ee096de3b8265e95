/*
 * Parses a container record of type 4102 that must begin with an ExVideoContainer child;
 * construction fails with IllegalStateException otherwise.
 */
package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.RecordFactory;

public class ExVideoHolder extends ContainerRecord {

	/**
	 * Type
	 */
	public static final int TYPE = 4102;

	/**
	 * None
	 */
	public static final int NONE = 0x0;

	private ExVideoContainer video;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 */
	public ExVideoHolder(byte[] value, int start, int length) {
		readHeader(value, start);

		children = RecordFactory.readRecords(value, start + 8, length - 8);

		validateChild();
	}

	/**
	 * Validate Children
	 */
	public void validateChild() {
		// Only the first child is checked and kept, and later children stay in children untouched;
		// an empty children array makes children[0] throw ArrayIndexOutOfBoundsException instead.
		if (!(children[0] instanceof ExVideoContainer)) {
			throw new IllegalStateException(
					"First child record wasn't a ExVideoContainer, was of type "
							+ children[0].getHeaderType());
		}
		// Calling validateChild again overwrites any value given through setVideo with
		// children[0].
		video = (ExVideoContainer) children[0];
	}
	
	public ExVideoContainer getVideo() {
		return video;
	}
	
	public void setVideo(ExVideoContainer video) {
		this.video = video;
	}
}
