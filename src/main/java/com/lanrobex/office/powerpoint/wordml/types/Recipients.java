package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies a collection of unique tags/ids to be stored within a data source.
 *
 */
public class Recipients extends ElementNode {

	/**
	 * Recipient Data
	 */
	public List<RecipientData> recipientData = new ArrayList<RecipientData>();

	/**
	 * Keeps every recipientData child in document order. An element with no children leaves the
	 * list empty.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		if ("recipientData".equals(name)) {
			node = new RecipientData();
			recipientData.add((RecipientData) node);
		}
		else {
			// Any child element other than recipientData aborts the parse.
			throw new RuntimeException("Element 'CT_Recipients' sholdn't have child element '" + name + "'!");
		}

		return node;
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

}
