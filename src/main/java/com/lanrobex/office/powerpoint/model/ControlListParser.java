/*
 * Collects controls: control children go into one list and AlternateContent children go into
 * another, each in call order. Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ControlListParser extends ElementNode {

	// control list
	public List<ControlParser> controls;
	// AlternateContent
	public List<ColorChoice> alternateContent;

	public ControlListParser() {
		super();
		this.controls = new ArrayList<ControlParser>();
		// Both lists start empty and only grow, so duplicates are all kept.
		this.alternateContent=new ArrayList<ColorChoice>();
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		// The cast is sound because child was just created as a ControlParser.
		if ("control".equals(name))
	    {
			child = new ControlParser();
			this.controls.add((ControlParser) child);
			
	    }else if("AlternateContent".equals(name))
	    {
	    	// AlternateContent children are created as ColorChoice nodes and stored apart from the
	    	// controls, so they are not counted in controls.
	    	child = new ColorChoice();
			this.alternateContent.add((ColorChoice) child);
	    }
		else 
		  throw new RuntimeException("Element 'CT_ControlList' sholdn't have child element '" + name + "'!");
		return child;
	}

}
