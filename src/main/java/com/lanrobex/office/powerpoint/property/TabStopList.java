/*
 * A ListValue specialized to TabStop entries; the constructor passes the list straight to
 * ListValue.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.List;

public class TabStopList extends ListValue<TabStop> {
	private static final long serialVersionUID = -7505738752262762157L;

	public TabStopList(List<TabStop> value) {
		super(value);
	}

}
