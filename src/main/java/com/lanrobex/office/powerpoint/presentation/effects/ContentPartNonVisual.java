/*
 * Parses the non-visual part of a content part: cNvPr, cNvContentPartPr and nvPr children in the
 * namespace checked by findChild become DrawingProperties, NonVisualInkContentPartProperties and
 * AppNonVisualDrawingProps, each stored in its own field and returned for the parser to fill.
 * findChild matches on both local name and namespace, and createChild forwards to it with a null
 * namespace. Any unmatched child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.model.AppNonVisualDrawingProps;
import com.lanrobex.office.powerpoint.picture.effect.NonVisualInkContentPartProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ContentPartNonVisual extends ElementNode {
    public DrawingProperties nonVisualProps ;
    public NonVisualInkContentPartProperties contentPartProps ;
    public AppNonVisualDrawingProps nonVisualPr ;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		// A child must match both name and namespace, and a repeated child replaces the stored
		// node.
		if ("cNvPr".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			nonVisualProps = new DrawingProperties() ;
			return nonVisualProps ;
		} else if ("cNvContentPartPr".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			contentPartProps = new NonVisualInkContentPartProperties() ;
			return contentPartProps ;
		} else if ("nvPr".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			nonVisualPr = new AppNonVisualDrawingProps() ;
			return nonVisualPr ;
		} else {
			throw new RuntimeException(
					"Element 'CT_ContentPartNonVisual' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName) ;
	}
}
