/*
 * Holds the three optional attribute strings of a smart tag type element, which has no children.
 * readAttributes looks each one up by local name in the WordprocessingML main namespace and leaves
 * a field null when its attribute is absent. createChild rejects every child name.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SmartTagType extends ElementNode {
	// Attribute definition
	/**
	 * XML Namespace - namespaceuri
	 */
	public String namespaceUri;
	/**
	 * Smart Tag Name - name
	 */
	public String name;
	/**
	 * Smart Tag Download URL - url
	 */
	public String url;
	@Override
	public void readAttributes(Attributes att) throws SAXException {
		// Attributes
		String namespaceUriTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "namespaceuri");

		// getValue returns null for an absent attribute, so this check keeps the field null
		// instead of failing.
		if (namespaceUriTmp != null) {
			namespaceUri = new String(namespaceUriTmp);
		}

		String nameTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");

		if (nameTmp != null) {
			name = new String(nameTmp);
		}

		String urlTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "url");

		if (urlTmp != null) {
			url = new String(urlTmp);
		}

	}
	@Override
	public ElementNode createChild(String localName) {
		// No child elements
		throw new RuntimeException(
				"Element 'CT_SmartTagType' sholdn't have child element '"
						+ localName + "'!");
	}
}
