/*
 * Holds the document-wide default run and paragraph property nodes, each created when its
 * rPrDefault or pPrDefault child appears; there are no attributes to read. A missing child leaves
 * its field null, a repeated one replaces the first, and any other name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocDefaults extends ElementNode {

	public RunPropertiesDefault rPrDefault;
	public ParagraphPropertiesDefault pPrDefault;
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode newChild = null;
		if("rPrDefault".equals(name)){
			rPrDefault = new RunPropertiesDefault();
			newChild = rPrDefault;
		}else if("pPrDefault".equals(name)){
			pPrDefault = new ParagraphPropertiesDefault();
			newChild = pPrDefault;
		}else
			throw new RuntimeException(
					"Element 'CT_DocDefaults' sholdn't have child element '" + name
							+ "'!");
		return newChild;
	}

}
