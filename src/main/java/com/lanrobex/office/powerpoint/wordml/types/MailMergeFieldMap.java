/*
 * Represents one field-mapping entry. It reads no attributes, and each of six accepted child names
 * creates a typed node that is kept in its own field and returned from createChild.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MailMergeFieldMap extends ElementNode {

	public MailMergeOdsoFieldType type;

	public StringValue name;

	public StringValue mappedName;

	public DecimalNumber column;

	public Lang lid;

	public OnOff dynamicAddress;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String nodeName) {
		ElementNode child;
		// A repeated child name overwrites its field and keeps the last node seen. For example,
		// two name children leave only the second StringValue reachable.
		if ("type".equals(nodeName)) {
			this.type = new MailMergeOdsoFieldType();
			child = this.type;
		} else if ("name".equals(nodeName)) {
			this.name = new StringValue();
			child = this.name;
		} else if ("mappedName".equals(nodeName)) {
			this.mappedName = new StringValue();
			child = this.mappedName;
		} else if ("column".equals(nodeName)) {
			this.column = new DecimalNumber();
			child = this.column;
		} else if ("lid".equals(nodeName)) {
			this.lid = new Lang();
			child = this.lid;
		} else if ("dynamicAddress".equals(nodeName)) {
			this.dynamicAddress = new OnOff();
			child = this.dynamicAddress;
		} else {
			// Any other name throws a RuntimeException, so an unexpected child is not skipped
			// silently.
			throw new RuntimeException(
					"Element 'CT_OdsoFieldMapData' sholdn't have child element '" + nodeName + "'!");
		}
		return child;
	}

}
