package com.lanrobex.office.powerpoint.drawingml.base.schemalibrary;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A single schema in the schema library.
 * 
 * CT_Schema type ( schema )
 * 
 * schema This element specifies information about a schema within the schema
 * library. The schema is identified by the uri attribute. A manifest is
 * identified by the manifestLocation attribute. An example schema is identified
 * by the schemaLocation attribute.
 * 
 */
public class Schema extends ElementNode {

	/**
	 * This optional attribute specifies the URI associated with a schema.
	 * 
	 */
	public String uri;

	/**
	 * This optional attribute specifies the location of the manifest for a
	 * schema. This location is specified as a URI.
	 * 
	 */
	public String manifestLocation;

	/**
	 * This optional attribute specifies a location for an example schema for
	 * the schema specified by the uri. This location is specified as a URI.
	 * 
	 */
	public String schemaLocation;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// These lookups are namespace-qualified. Unprefixed attributes have no namespace, so they
		// are not found and the field stays null.
		String value = attrs.getValue("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "uri");
		if (value != null) {
			// Each of the three attributes is optional. A field left null means its attribute was
			// absent or was not in this namespace.
			this.uri = new String(value);
		}
		value = attrs.getValue("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "manifestLocation");
		if (value != null) {
			this.manifestLocation = new String(value);
		}
		value = attrs.getValue("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "schemaLocation");
		if (value != null) {
			this.schemaLocation = new String(value);
		}
	}

	/**
	 * This element has no content model, so any child element ends the parse with a
	 * RuntimeException.
	 */
	@Override
	public ElementNode startChild(String name) {
		// there is no child element
		throw new RuntimeException("Element 'CT_Schema' sholdn't have child element '" + name + "'!");
	}
}
