/*
 * Parses a container record of type 1032 by reading its header and then building a
 * ZoomViewInfoAtom directly at the first byte after it, without RecordFactory or a children array.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;

public class ViewInfoContainer extends ContainerRecord {

	/**
	 * Type
	 */
	public static final int TYPE = 1032;

	/**
	 * Version
	 */
	public static final int VERSION = 1;

	/** Zoom */
	private ZoomViewInfoAtom zoomInfo;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 * 
	 * @param value
	 * @param start
	 * @param length
	 */
	public ViewInfoContainer(byte[] value, int start, int length) {
		readHeader(value, start);

		// The atom reads its own 8-byte header at start + 8, so its fields begin at start + 16.
		zoomInfo = new ZoomViewInfoAtom(value, start + 8, getLength());
	}

	public ZoomViewInfoAtom getZoomInfo() {
		return zoomInfo;
	}

	public void setZoomInfo(ZoomViewInfoAtom zoomInfo) {
		this.zoomInfo = zoomInfo;
	}

}
