/*
 * Holds the parts of a block-level content control, which createChild builds as the parser meets
 * sdtPr, sdtEndPr or sdtContent; no attributes are read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_SdtBlock
 *
 */

public class SdtBlock extends ElementNode {

	/**
	 * A repeated child replaces the earlier object, so only the last occurrence is kept.
	 */
	public SdtProperties properties; // sdtPr
	public SdtEndPr endProperties; // sdtEndPr
	public SdtContentBlock content; // sdtContent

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
			content = new SdtContentBlock();
			ret = content;
		} else {
			// Any other child name throws.
			throw new RuntimeException("Element 'CT_SdtBlock' sholdn't have child element '"+name+"'!");
		}
		return ret;
	}
}
