/*
 * Models a document part as two children: its properties node and a Body holding its content. It
 * has no attributes; each child is single-valued, so a repeat replaces the earlier node, and any
 * other name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocPart extends ElementNode {

	public DocPartProperties docPartPr;
	public Body docPartBody;
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode newChild = null;
		if("docPartPr".equals(name)){
			docPartPr = new DocPartProperties();
			newChild = docPartPr;
		}else if("docPartBody".equals(name)){
			// The part's content reuses the general Body type.
			docPartBody = new Body();
			newChild = docPartBody;
		}else
			throw new RuntimeException(
					"Element 'CT_DocPart' sholdn't have child element '" + name
							+ "'!");
		return newChild;
	}

}
