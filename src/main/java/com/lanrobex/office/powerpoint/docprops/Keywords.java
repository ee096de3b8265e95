/*
 * Holds a keywords element: its xml:lang attribute, any text that appears directly inside it, and
 * an ordered list of Keyword nodes, one for each "value" child.
 */
package com.lanrobex.office.powerpoint.docprops;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Keywords extends ElementNode implements SchemaElementHandler {
	
	public String text;
	
	public String language;
	
	/**
	 * The list is created up front, so it is empty rather than null when there are no value
	 * children.
	 */
	public List<Keyword> keywordList = new ArrayList<Keyword>();
	
	@Override
    public void readAttributes(Attributes attr) throws SAXException  {
		
        // The attribute is looked up by the XML namespace URI plus "lang", so a bare "lang"
        // attribute with no namespace is not read.
        String language = attr.getValue("http://www.w3.org/XML/1998/namespace", "lang");
        if (language != null) {
        	this.language = new String(language);
        }
	}
	
	@Override
	public void setText(String text) {
		// Text can arrive in several chunks; they are joined in order, and text stays null if none
		// arrives.
		this.text = this.text != null ? this.text + text : text;
	}
	
	@Override
	public ElementNode startChild(String localName) {
		// Each "value" child adds a new Keyword, so duplicates are kept and order is preserved.
		if ("value".equals(localName)) {
			Keyword keyword = new Keyword();
			this.keywordList.add(keyword);
			return keyword;
		}
		throw new RuntimeException("Element 'CT_Keywords' sholdn't have child element '" + localName + "'!");
	}

}
