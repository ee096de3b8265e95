/*
 * Holds one comment element parsed from XML: readAttributes fills the author id, the optional date
 * and the index from the element's attributes, and createChild builds and stores the pos, text and
 * extLst child nodes as each is met. Any other child name raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.Point2D;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Comment extends ElementNode {
	
	// Attributes:
	public long authorId;
	public Date date;
	public long index;

	// Nodes:
	public Point2D position;
	public  StringValue text;
	public  ExtensionListModify extList;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// authorId [1..1]
		authorId = Long.parseLong(attributes.getValue("authorId"));
		
		// dt [0..1]
		String attrValue = attributes.getValue("dt");
		// dt is optional, so date stays null when it is absent; authorId and idx are required, and
		// Long.parseLong throws NumberFormatException if either is missing.
		if(attrValue != null)
			date = DateTimeValue.parseDateTime(attrValue);
		
		// idx [1..1]
		index = Long.parseLong(attributes.getValue("idx"));
	}

	@Override
	public ElementNode createChild(String name) {
		if("pos".equals(name)) {
			position = new Point2D();
			return position;
		} else if("text".equals(name)) {
			text = new StringValue();
			return text;
		} else if("extLst".equals(name)) {
			extList = new ExtensionListModify();
			return extList;
		} else
			throw new RuntimeException("Element 'CT_Comment' sholdn't have child element '" + name + "'!");
	}

}
