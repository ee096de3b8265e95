/*
 * Gathers the rPr children of a CT_SdtEndPr element into a list. Attributes are not read, and any
 * other child name throws.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtEndPr extends ElementNode {
	public List<RunProperties> runProperties = new ArrayList<RunProperties>();
	
	public SdtEndPr() {
		
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementNode createChild(String localName) {
		
		ElementNode result = null;
		// Repeated rPr children are all kept in arrival order rather than the later one replacing
		// the earlier.
		if ("rPr".equals(localName))
		{
			result = new RunProperties();
			runProperties.add((RunProperties)result);
		}
		else
		{
			throw new RuntimeException("Element 'CT_SdtEndPr' sholdn't have child element '" + localName + "'!");
		}
		
		
		return result;
		
	}
	
}
