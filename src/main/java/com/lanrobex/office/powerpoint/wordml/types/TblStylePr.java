/*
 * Holds one conditional formatting block of a table style, whose kind is named by the required
 * type attribute. createChild routes each of the five allowed child names to its own properties
 * field and returns the new node for filling. Any other child name aborts the parse.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblStylePr extends ElementNode {

	// attributes
	public String type;

	// elements
	public ParagraphProperties pPr;
	public RunProperties rPr;
	public TablePropertiesBase tblPr;
	public TableRowProperties trPr;
	public TcPr tcPr;

	public TblStylePr() {

	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String wordmlNs = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	            // type is required: if the attribute is absent, new String(null) throws
	            // NullPointerException.
	            type = new String(attr.getValue(wordmlNs, "type"));
	}

	@Override
	public ElementNode createChild(String childName) {
        ElementNode child = null;
        // Each property child has a single field, so a repeated element silently replaces the
        // earlier node.
        if ("pPr".equals(childName)) {
            pPr = new ParagraphProperties();
            child = pPr;
        }else if ("rPr".equals(childName)) {
            rPr = new RunProperties();
            child = rPr;
        }else if ("tblPr".equals(childName)) {
            // The table and row properties use the Base and row types rather than the full
            // change-tracking ones, so they carry no revision children.
            tblPr = new TablePropertiesBase();
            child = tblPr;
        }else if ("trPr".equals(childName)) {
            trPr = new TableRowProperties();
            child = trPr;
        }else if ("tcPr".equals(childName)) {
            tcPr = new TcPr();
            child = tcPr;
        }else{
            // Any child name outside the five accepted ones aborts the parse with an unchecked
            // exception.
            throw new RuntimeException("Element 'CT_TblStylePr' sholdn't have child element '" + childName + "'!");
        }
        return child;
	}
}
