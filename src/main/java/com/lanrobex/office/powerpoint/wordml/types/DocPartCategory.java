/*
 * Holds a category's name, as a StringValue, and its gallery. Both are single-valued, so a repeat
 * replaces the earlier node; there are no attributes, and other child names throw
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocPartCategory extends ElementNode {

	public StringValue name;
	public DocPartGallery gallery;
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementNode createChild(String s) {
		ElementNode newChild = null;
		if("name".equals(s)){
			name = new StringValue();
			newChild = name;
		}else if("gallery".equals(s)){
			gallery = new DocPartGallery();
			newChild = gallery;
		}else
			throw new RuntimeException(
					"Element 'CT_DocPartCategory' sholdn't have child element '" + s
							+ "'!");
		return newChild;
	}

}
