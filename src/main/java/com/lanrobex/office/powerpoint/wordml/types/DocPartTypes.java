/*
 * Holds an optional all attribute and a list of type children, each a DocPartType that reads its
 * own val, kept in document order; other child names throw RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocPartTypes extends ElementNode {

	public String all;
	public List<DocPartType> types = new ArrayList<DocPartType>();
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String v = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "all");
		// all stays null when the attribute is absent, and its text is stored as read, without
		// parsing.
		if(v!=null)
			all = new String(v);
				
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode newChild = null;
		if("type".equals(name)){
			newChild = new DocPartType();
			types.add((DocPartType) newChild);
		}else
			throw new RuntimeException(
					"Element 'CT_DocPartTypes' sholdn't have child element '" + name
							+ "'!");
		return newChild;
	}

}
