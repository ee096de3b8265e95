/*
 * Parses a container record's children straight from the caller's array. It keeps the hyperlink
 * container plus up to two string records, chosen by each string's instance value. The constructor
 * reads the header and then sorts the children, and the accessors just return or replace what it
 * stored.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.slideshow.records.HyperlinkContainer;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class InteractiveInfo extends ContainerRecord {

	public static final int VERSION = 0x2;
	public static final int INSTANCE = 2;
	public static final int TYPE = 4040;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * These match the instance values that route a CStringRecord below: 0 goes to clickAction and
	 * 1 to mouseOverAction.
	 */
	public static final int CLICK_ACTION_TYPE = 0;
	public static final int MOUSE_OVER_ACTION_TYPE = 1;

	private HyperlinkContainer hyperlink;
	private CStringRecord clickAction;
	private CStringRecord mouseOverAction;

	public InteractiveInfo(byte[] bs, int startIndex, int dataSize) {
		super();
		readHeader(bs, startIndex);
		// child records follow the 8-byte record header
		pptrecs = PptRecordItem.parseRecords(bs, startIndex + 8, dataSize - 8);
		for (int i = 0; i != pptrecs.length; i++) {
			if (pptrecs[i] instanceof HyperlinkContainer) {
				hyperlink = (HyperlinkContainer) pptrecs[i];
			} else if (pptrecs[i] instanceof CStringRecord) {
				CStringRecord temp = (CStringRecord) pptrecs[i];
				// Instances other than 0 and 1 are dropped, and a later string with the same
				// instance replaces the earlier one. A string that never appears leaves its field
				// null.
				switch (temp.getInstance()) {
				case 0:
					clickAction = temp;
					break;
				case 1:
					mouseOverAction = temp;
					break;
				default:
					break;
				}
			}
		}
	}

	public HyperlinkContainer getHyperlink() {
		return hyperlink;
	}

	public void setHyperlink(HyperlinkContainer hyperlink) {
		this.hyperlink = hyperlink;
	}

	public CStringRecord getClickAction() {
		return clickAction;
	}

	public void setClickAction(CStringRecord clickAction) {
		this.clickAction = clickAction;
	}

	public CStringRecord getMouseOverAction() {
		return mouseOverAction;
	}

	public void setMouseOverAction(CStringRecord mouseOverAction) {
		this.mouseOverAction = mouseOverAction;
	}
}
