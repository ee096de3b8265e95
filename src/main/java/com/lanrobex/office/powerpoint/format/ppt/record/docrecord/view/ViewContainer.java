/*
 * Parses a container record of type 1018 and sorts its children into a ViewSettingsAtom, an
 * optional ZoomViewInfoAtom and every ViewOriginAtom in the order they appear. Settings and zoom
 * info keep the last matching child, or null if there is none.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view;

import java.util.ArrayList;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.RecordFactory;

public class ViewContainer extends ContainerRecord {

	/**
	 * Type
	 */
	public static final int TYPE = 1018;

	/**
	 * None
	 */
	public static final int NONE = 0;

	/**
	 * One
	 */
	public static final int ONE = 1;

	/** View Settings */
	private ViewSettingsAtom settings;

	/** Zoom Info (Optional) */
	private ZoomViewInfoAtom zoomInfo;

	/** View Origin (Optional Repeat) */
	private ViewOriginAtom[] origins;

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
	public ViewContainer(byte[] value, int start, int length) {
		readHeader(value, start);

		// The child span comes from getLength(), called after readHeader, rather than from the
		// length argument minus 8 as in the other containers.
		children = RecordFactory.readRecords(value, start + 8, getLength());

		// This local list shadows the origins field, which is why the result is assigned through
		// this.origins below.
		ArrayList<ViewOriginAtom> origins = new ArrayList<ViewOriginAtom>();

		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof ViewSettingsAtom) {
				settings = (ViewSettingsAtom) children[i];
			} else if (children[i] instanceof ZoomViewInfoAtom) {
				zoomInfo = (ZoomViewInfoAtom) children[i];
			} else if (children[i] instanceof ViewOriginAtom) {
				origins.add((ViewOriginAtom) children[i]);
			}
		}

		// With no ViewOriginAtom children the field becomes an empty array, not null.
		this.origins = origins.toArray(new ViewOriginAtom[origins.size()]);
	}

	public ViewSettingsAtom getSettings() {
		return settings;
	}

	public void setSettings(ViewSettingsAtom settings) {
		this.settings = settings;
	}

	public ZoomViewInfoAtom getZoomInfo() {
		return zoomInfo;
	}

	public void setZoomInfo(ZoomViewInfoAtom zoomInfo) {
		this.zoomInfo = zoomInfo;
	}

	public ViewOriginAtom[] getOrigins() {
		return origins;
	}

	public void setOrigins(ViewOriginAtom[] origins) {
		this.origins = origins;
	}

}
