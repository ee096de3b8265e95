/*
 * Reads a drop-down list element: its lastValue attribute becomes a string, and its listItem
 * children are collected in document order. Any other child name throws.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtDropDownList extends ElementNode {
	public String lastValue;
	public List<SdtListItem> listItems = new ArrayList<SdtListItem>();
	
	public SdtDropDownList() {
		
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String string;
		
		// lastValue stays null when the attribute is missing or is not in the WordprocessingML
		// main namespace.
		string = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastValue");
		if (string != null){
			this.lastValue = new String(string);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		
		ElementNode result = null;
		// listItem is the only accepted child name. Each one adds a new SdtListItem, so duplicate
		// entries are all kept.
		if ("listItem".equals(localName))
		{
			result = new SdtListItem();
			listItems.add((SdtListItem)result);
		}
		else
		{
			throw new RuntimeException("Element 'CT_SdtDropDownList' sholdn't have child element '" + localName + "'!");
		}
		
		
		return result;
		
	}
}
