/*
 * Holds the parts of a cell-level content control; createChild builds sdtPr, sdtEndPr or
 * sdtContent, with the content typed as SdtContentCell, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_SdtCell
 *
 */

public class SdtCell extends ElementNode {

	public SdtProperties properties; // sdtPr
	public SdtEndPr endProperties; // sdtEndPr
	/**
	 * Stays null when no sdtContent child appears, and a second one overwrites the first.
	 */
	public SdtContentCell content; // sdtContent

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode ret = null;
		if ( "sdtPr".equals(name) ) {
			properties = new SdtProperties();
			ret = properties;
		} else if ( "sdtEndPr".equals(name) ) {
			endProperties = new SdtEndPr();
			ret = endProperties;
		} else if ( "sdtContent".equals(name) ) {
			content = new SdtContentCell();
			ret = content;
		} else {
			// Any other child name throws.
			throw new RuntimeException("Element 'CT_SdtCell' sholdn't have child element '"+name+"'!");
		}
		return ret;
	}
}
