package com.lanrobex.office.powerpoint.docprops;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One keyword entry; it takes no children and reads its text and language from attributes.
 */
public class Keyword extends ElementNode {
	
	public String text;
	
	public String language;
	
	@Override
	public void readAttributes(Attributes attr) throws SAXException  {
		// The attribute is looked up under an empty name; when it is absent, text stays null.
		String value = attr.getValue("");
        if (value != null) {
        	this.text = new String(value);
        }
        
        // Language comes from the standard XML namespace's lang attribute and stays null when
        // missing.
        String language = attr.getValue("http://www.w3.org/XML/1998/namespace", "lang");
        if (language != null) {
        	this.language = new String(language);
        }
	}

	@Override
	public ElementNode startChild(String localName) {
		throw new RuntimeException("Element 'CT_Keyword' sholdn't have child element '" + localName + "'!");
	}

}
