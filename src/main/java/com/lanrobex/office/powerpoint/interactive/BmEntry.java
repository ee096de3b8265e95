/*
 * Holds one StyleEntry parsed from a BmListAtom, so the list can be handed out as BmEntry objects.
 */
package com.lanrobex.office.powerpoint.interactive;

public class BmEntry {
	private StyleEntry record;

	public BmEntry(StyleEntry record) {
		super();
		this.record = record;
	}

	public StyleEntry getRecord() {
		return record;
	}

	public void setRecord(StyleEntry record) {
		this.record = record;
	}
}
