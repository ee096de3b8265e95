package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_SdtComboBox
 *
 */

public class SdtComboBox extends ElementNode {

	/**
	 * ATTRIBUTE.
	 * ./@lastValue
	 * <p>
	 * Specifies the text of the default list item that is to be displayed in the Structured Document Tag that contains the drop-down list box.
	 */
	public String lastValue; // @lastValue

	/**
	 * ELEMENT.
	 * ./listItem
	 * <p>
	 * Specifies a list of allowable choices that are to be shown in the list box contained within this Structured Document Tag.
	 */
	public List<SdtListItem> listItems = new ArrayList<SdtListItem>();

	/**
	 * lastValue stays null when the attribute is absent, so callers can tell a missing value from
	 * an empty one.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String lastValue_ = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastValue");
		if (lastValue_ != null)
			lastValue = new String(lastValue_);
	}

	/**
	 * listItem elements are appended in document order, so index 0 is the first choice in the
	 * list. A combo box with no items leaves the list empty, not null.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode ret = null;
		if ("listItem".equals(name)) {
			ret = new SdtListItem();
			listItems.add((SdtListItem) ret);
		} else {
			// Any child other than listItem is rejected with an unchecked exception.
			throw new RuntimeException("Element 'CT_SdtComboBox' sholdn't have child element '" + name + "'!");
		}
		return ret;
	}
}
