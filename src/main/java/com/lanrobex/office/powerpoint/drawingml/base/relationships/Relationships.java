/*
 * Collects the Relationship entries of a relationships element. startChild accepts only children
 * named Relationship, appends a new Relationship for each and returns it, and throws a
 * RuntimeException for any other name; the element reads no attributes.
 */
package com.lanrobex.office.powerpoint.drawingml.base.relationships;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 * 	<xsd:complexType name="CT_Relationships">
 * <xsd:sequence>
 * <xsd:element name="Relationship" type="CT_Relationship" minOccurs="0"
 * maxOccurs="unbounded"/>
 * </xsd:sequence>
 * </xsd:complexType>
 * 
 * Relationship
 * 
 * (Relationship)CT_Relationships
 * 
 * The Relationship structure.
 */
public class Relationships extends ElementNode{

	/**
	 * Entries keep document order, and an element with no Relationship children leaves this list
	 * empty rather than null.
	 */
	public List<Relationship> relationships = new ArrayList<Relationship>();
	
	/**
	 * Does not have any attributes.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementNode startChild(String name) {
		if ("Relationship".equals(name)){
			Relationship relationship = new Relationship();
			this.relationships.add(relationship);
			return relationship;
		}
		throw new RuntimeException("Element 'CT_Relationships' sholdn't have child element '" + name + "'!");
	}

}
