/*
 * Stores the val attribute of a childless element as plain text, without checking it against any
 * set of allowed values.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MailMergeDataType extends ElementNode {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		final String val = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");
		// An absent val reaches the String constructor as null, which throws NullPointerException.
		this.value = new String(val);
	}

	@Override
	public ElementNode createChild(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_MailMergeDataType' sholdn't have child element '"
						+ nodeName + "'!");
	}

}
