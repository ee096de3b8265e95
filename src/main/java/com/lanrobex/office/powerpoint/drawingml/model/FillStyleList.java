/*
 * Collects fill styles in document order in one list of mixed node types. createChild creates the
 * node for each of six fill names, appends it and returns it, and throws for other names.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_FillStyleList
 */
public class FillStyleList extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("noFill".equals(name)) {
			child = new NoFill();
			fillStyles.add(child);
		}
		else if ("solidFill".equals(name)) {
			child = new SolidColorFill();
			fillStyles.add(child);
		}
		else if ("gradFill".equals(name)) {
			child = new GradientFillProperties();
			fillStyles.add(child);
		}
		else if ("blipFill".equals(name)) {
			child = new BlipFill();
			fillStyles.add(child);
		}
		else if ("pattFill".equals(name)) {
			child = new PatternFillProperties();
			fillStyles.add(child);
		}
		else if ("grpFill".equals(name)) {
			child = new GroupFill();
			fillStyles.add(child);
		}
		else {
			throw new RuntimeException("Element 'CT_FillStyleList' sholdn't have child element '" + name + "'!");
		}

		return child;
	}
		
	/**
	 * Entries are typed only as ElementNode, so the kinds are told apart by runtime class, such as
	 * SolidColorFill or GradientFillProperties. The list starts empty.
	 */
	public List<ElementNode> fillStyles = new ArrayList<ElementNode>();
}
