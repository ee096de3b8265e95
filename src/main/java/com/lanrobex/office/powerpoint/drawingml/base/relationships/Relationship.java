package com.lanrobex.office.powerpoint.drawingml.base.relationships;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Node for one Relationship element of a relationships part. It holds four string attributes and
 * takes no child elements.
 */
public class Relationship extends ElementNode{

	/**
	 * ( Target Mode )
	 * 
	 * Target Mode
	 * 
	 * Specifies the target mode that is being used for this relationship.
	 * 
	 */
	public String targetMode;
	/**
	 * ( Resource Target )
	 * 
	 * Resource Target
	 * 
	 * Specifies the target of a Package or Part relationship.
	 * 
	 */
	public String target;
	/**
	 * ( Relationship Type )
	 * 
	 * Relationship Type
	 * 
	 * Specifies the relationship type for this relationship, Must be either 
	 * an external reference (a URI) to the relationship's semantics definition,
	 * or an internal reference to a relationship type specified within this OPC
	 * package.
	 * 
	 */
	public String type;
	
	/**
	 * ( Relationship ID )
	 * 
	 * Relationship ID
	 * 
	 * Specifies a string identifying this relationship.
	 * 
	 */
	public String id;
	public String reserved;
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// TargetMode is optional, so it stays null when absent. Target, Type and Id below carry no
		// null check, so a missing one throws from new String(null).
		String value = attrs.getValue("TargetMode");
		if (value != null) {
			this.targetMode = new String(value);
		}
		value = attrs.getValue("Target");
		// Fails with NullPointerException if the element has no Target attribute.
		this.target = new String(value);
		value = attrs.getValue("Type");
		this.type = new String(value);
		value = attrs.getValue("Id");
		this.id = new String(value);
	}

	@Override
	public ElementNode startChild(String name) {
		// Any child element is rejected by throwing, which aborts the parse of the whole part.
		throw new RuntimeException("Element 'CT_Relationship' sholdn't have child element '" + name + "'!");
	}
}
