/*
 * Holds the non-visual part of a content part: a drawing-properties child and an ink content-part
 * properties child, each created when findChild meets its name and returned for the parser to
 * populate. The element carries no attributes, so readAttributes does nothing.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GvmlContentPartNonVisual
        extends ElementNode
{
    public DrawingProperties nonVisualDrawingProps;

    public NonVisualInkContentPartProperties contentPartProps;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {}

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        if (("cNvPr".equals(localName)) && (namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)))
        {
            // A repeated cNvPr or cNvContentPartPr replaces the earlier object rather than adding
            // to it.
            this.nonVisualDrawingProps = new DrawingProperties();
            return this.nonVisualDrawingProps;
        }
        if (("cNvContentPartPr".equals(localName)) && (namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)))
        {
            this.contentPartProps = new NonVisualInkContentPartProperties();
            return this.contentPartProps;
        }
        // Reached for any other child name or namespace.
        throw new RuntimeException("Element 'CT_GvmlContentPartNonVisual' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
