/*
 * List-type style whose only data is an IdGroup, from which getNumId reads its number id.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;

public class ListStyle extends Style {

	private static final long serialVersionUID = 5842206735772806434L;

	private IdGroup properties4;

	public int getNumId() {
		int id = -1;
		if (this.properties4 != null) {
			// Key 209 with fallback -1; the result is also -1 when no group has been set.
			id = this.properties4.getInt(209, -1);
		}
		return id;
	}

	/**
	 * @return the properties4
	 */
	public IdGroup getProperties() {
		return properties4;
	}

	@Override
	public int getType() {
		return Style.TYPE_LIST;
	}

	public void setProperties(IdGroup properties) {
		this.properties4 = properties;
	}
}
