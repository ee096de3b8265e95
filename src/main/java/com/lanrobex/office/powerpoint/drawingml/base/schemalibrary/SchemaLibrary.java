package com.lanrobex.office.powerpoint.drawingml.base.schemalibrary;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * XML mapping information in the custom schema library.
 * 
 * CT_SchemaLibrary type ( schemaLibrary )
 * 
 * schemaLibrary This element specifies information about all schemas within
 * this library.
 * 
 * <xsd:complexType name="CT_SchemaLibrary">
 * <xsd:sequence>
 * <xsd:element name="schema" type="CT_Schema" minOccurs="1" maxOccurs="unbounded"/>
 * </xsd:sequence>
 * </xsd:complexType>
 * 
 */
public class SchemaLibrary extends ElementNode {

	/**
	 * One entry per schema child, in document order. Nothing checks that at least one is present,
	 * so an empty library gives an empty list.
	 */
	public List<Schema> schemas = new ArrayList<Schema>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String name) {
		// The match is exact and case-sensitive. Any other child name throws.
		if ("schema".equals(name)){
			Schema schema = new Schema();
			this.schemas.add(schema);
			return schema;
		}
		throw new RuntimeException("Element 'CT_SchemaLibrary' sholdn't have child element '" + name + "'!");
	}
}
