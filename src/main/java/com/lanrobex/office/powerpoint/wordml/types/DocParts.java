/*
 * Top-level list of document parts: each docPart child becomes a DocPart, appended in document
 * order, which then builds its own properties and body. It has no attributes, and any other child
 * name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocParts extends ElementNode {

	public List<DocPart> docParts = new ArrayList<DocPart>();
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode newChild = null;
		if("docPart".equals(name) ){
			newChild = new DocPart();
			docParts.add((DocPart) newChild);
		}else
			throw new RuntimeException(
					"Element 'CT_DocParts' sholdn't have child element '" + name
							+ "'!");
		return newChild;
	}

}
