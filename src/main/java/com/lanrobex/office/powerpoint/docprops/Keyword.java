package com.lanrobex.office.powerpoint.docprops;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One keyword entry; it takes no children, its text is the element's text and its language an
 * attribute.
 */
public class Keyword extends ElementNode implements SchemaElementHandler {
	
	public String text;
	
	public String language;
	
	@Override
	public void readAttributes(Attributes attr) throws SAXException  {
        // Language comes from the standard XML namespace's lang attribute and stays null when
        // missing.
        String language = attr.getValue("http://www.w3.org/XML/1998/namespace", "lang");
        if (language != null) {
        	this.language = new String(language);
        }
	}

	@Override
	public void setText(String text) {
		// Chunks from several character callbacks are joined; an empty element leaves text null.
		this.text = this.text != null ? this.text + text : text;
	}

	@Override
	public ElementNode startChild(String localName) {
		throw new RuntimeException("Element 'CT_Keyword' sholdn't have child element '" + localName + "'!");
	}

}
