/*
 * Holds one recipient record built from child elements: an on/off active flag, a decimal column
 * and a Base64 unique tag, each kept in its own field as the parser creates it.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.Base64Value;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the unique data to be stored within the recipient data file.
 *
 */
public class RecipientData extends ElementNode {

	/**
	 * Active
	 */
	public OnOff active;

	/**
	 * Column
	 */
	public DecimalNumber column;

	/**
	 * Unique Tag
	 */
	public Base64Value uniqueTag;

	@Override
	public ElementNode createChild(String name) {
		// Each recognised name creates a fresh node and stores it in its field, so a repeated
		// child replaces the earlier one; any other name throws a RuntimeException.
		ElementNode node;
		if ("active".equals(name)) {
			active = new OnOff();
			node = active;
		}
		else if ("column".equals(name)) {
			column = new DecimalNumber();
			node = column;
		}
		else if ("uniqueTag".equals(name)) {
			uniqueTag = new Base64Value();
			node = uniqueTag;
		}
		else {
			throw new RuntimeException("Element 'CT_RecipientData' sholdn't have child element '" + name + "'!");
		}

		return node;
	}

	/**
	 * No attributes are read; any attribute on this element is ignored.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

}
