/*
 * Collects the docPartGallery, docPartCategory and docPartUnique children of a CT_SdtDocPart
 * element, one field per child. The element's attributes are not read, and any other child name
 * throws.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtDocPart extends ElementNode {
	public StringValue docPartGallery;
	public StringValue docPartCategory;
	public Guid docPartUnique;
	
	public SdtDocPart() {
		
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementNode createChild(String localName) {
		
		ElementNode result = null;
		// A repeated child replaces the node held in its field, and a child that never appears
		// leaves its field null, so readers must check each field before use.
		if ("docPartGallery".equals(localName))
		{
			docPartGallery = new StringValue();
			result = docPartGallery;
		}
		else if ("docPartCategory".equals(localName))
		{
			docPartCategory = new StringValue();
			result = docPartCategory;
		}
		else if ("docPartUnique".equals(localName))
		{
			docPartUnique = new Guid();
			result = docPartUnique;
		}
		else
		{
			throw new RuntimeException("Element 'CT_SdtDocPart' sholdn't have child element '" + localName + "'!");
		}
		
		
		return result;	
	}
	
}
