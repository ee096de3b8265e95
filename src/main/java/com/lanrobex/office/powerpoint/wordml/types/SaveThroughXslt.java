package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_SaveThroughXslt
 *
 */

public class SaveThroughXslt extends ElementNode {

	/**
	 * ATTRIBUTE.
	 * ./@id
	 * <p>
	 * The relationship id of a custom transform .xslt that is applied to the document.
	 */
	public String relationshipId; // @id

	/**
	 * ATTRIBUTE.
	 * ./@solutionID
	 * <p>
	 * Solution ID that identifies the custom transform .xslt.
	 */
	public String solutionId; // @solutionID

	/**
	 * Both attributes are optional and stay null when absent. The id is read from the
	 * relationships namespace, not the main namespace, so an unprefixed or main-namespace id is
	 * not picked up.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String id_ = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		if ( id_ != null )
			relationshipId = new String(id_);
		String solutionID_ = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "solutionID");
		if ( solutionID_ != null )
			solutionId = new String(solutionID_);
	}

	/**
	 * This element is empty by definition, so any child aborts parsing.
	 */
	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_SaveThroughXslt' sholdn't have child element '"+name+"'!");
	}
}
