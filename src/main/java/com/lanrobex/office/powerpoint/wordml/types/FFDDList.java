/*
 * Holds a drop-down form field. result and default are single DecimalNumber children, and each
 * listEntry becomes a StringValue appended to listEntries in document order. Other child names
 * throw, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFDDList extends ElementNode {
	/* tag name: result */
	public DecimalNumber result;
	/* tag name: default */
	public DecimalNumber defaultValue;
	/* tag name: listEntry */
	public List<StringValue> listEntries = new ArrayList<StringValue>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("result".equals(name)) {
			ret = result = new DecimalNumber();
		} else if ("default".equals(name)) {
			// default maps to defaultValue because default is a Java keyword.
			ret = defaultValue = new DecimalNumber();
		} else if ("listEntry".equals(name)) {
			// listEntries keeps document order, so the first listEntry tag is at index 0, the
			// second at 1, and so on.
			StringValue r = new StringValue();
			listEntries.add(r);
			ret = r;
		} else
			throw new RuntimeException(
					"Element 'CT_FFDDList' sholdn't have child element '" + name
							+ "'!");
		return ret;
	}

}
