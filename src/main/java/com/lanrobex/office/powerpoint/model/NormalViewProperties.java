/*
 * Reads the normal-view element. readAttributes turns three flag attributes and two bar-state
 * strings into fields, each keeping its declared default when absent, and createChild builds the
 * two NormalViewPortion children and the extension list. restoredLeft and restoredTop share one
 * class but land in separate fields, so their order in the input does not matter.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NormalViewProperties extends ElementNode {

	public NormalViewPortion restoredLeft;

	public NormalViewPortion restoredTop;

	public ExtensionList extensionList;

	public boolean showOutlineIcons = true;

	public boolean snapVertSplitter = false;

	public String vertBarState = "restored";

	public String horzBarState = "restored";

	public boolean preferSingleView = false;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_showOutlineIcons = attrs.getValue("showOutlineIcons");
		if (value_showOutlineIcons != null) {
			// Each flag accepts "1" or a case-insensitive "true" as true; a present "0" turns
			// showOutlineIcons from its true default to false.
			showOutlineIcons = Boolean.parseBoolean(value_showOutlineIcons)
					|| "1".equals(value_showOutlineIcons);
		}
		String value_snapVertSplitter = attrs.getValue("snapVertSplitter");
		if (value_snapVertSplitter != null) {
			snapVertSplitter = Boolean.parseBoolean(value_snapVertSplitter)
					|| "1".equals(value_snapVertSplitter);
		}
		String value_vertBarState = attrs.getValue("vertBarState");
		if (value_vertBarState != null) {
			vertBarState = new String(value_vertBarState);
		}
		String value_horzBarState = attrs.getValue("horzBarState");
		if (value_horzBarState != null) {
			horzBarState = new String(value_horzBarState);
		}
		String value_preferSingleView = attrs.getValue("preferSingleView");
		if (value_preferSingleView != null) {
			preferSingleView = Boolean.parseBoolean(value_preferSingleView)
					|| "1".equals(value_preferSingleView);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		// A repeated restoredLeft or restoredTop replaces the earlier node, so only the last one
		// is kept.
		if ("restoredLeft".equals(localName)) {
			restoredLeft = new NormalViewPortion();
			return restoredLeft;
		}
		if ("restoredTop".equals(localName)) {
			restoredTop = new NormalViewPortion();
			return restoredTop;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_NormalViewProperties' sholdn't have child element '"
						+ localName + "'!");
	}

}
