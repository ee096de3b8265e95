/*
 * Groups div entries: each div child becomes a Div, added to divs in document order, and together
 * with Div's divsChild list this builds nested div trees. There are no attributes, and any child
 * name other than div throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Divs extends ElementNode {

	public List<Div> divs = new ArrayList<Div>();
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode newChild = null;
		if("div".equals(name)){
			newChild = new Div();
			divs.add((Div) newChild);
		}else
			throw new RuntimeException(
					"Element 'CT_Divs' sholdn't have child element '" + name
							+ "'!");
		return newChild;
	}

}
