/*
 * Models a content-part element. Its black-and-white mode and relationship id come from
 * attributes. Three optional children, non-visual properties, a 2D transform and an extension
 * list, are created on demand by findChild and handed back for the parser to fill. Each child
 * request builds a fresh object, so a repeated child keeps only the last one.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ExtensionList;
import com.lanrobex.office.powerpoint.drawingml.model.Transform2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GvmlContentPart
        extends ElementNode
{
    public GvmlContentPartNonVisual nonVisualProps;

    public Transform2D transform;

    public ExtensionList extensionList;

    public String relationshipId;

    public String blackWhiteMode;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String sbwMode = attrs.getValue("", "bwMode");
        if (sbwMode != null) {
            this.blackWhiteMode = new String(sbwMode);
        }
        // r:id is read from the relationships namespace with no null check, so the element must
        // carry it: if it is absent, new String(null) throws NullPointerException.
        String sid = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        this.relationshipId = new String(sid);
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // All three children must match the same namespace; any other name or namespace falls
        // through to the exception.
        if (("nvContentPartPr".equals(localName)) && (namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)))
        {
            this.nonVisualProps = new GvmlContentPartNonVisual();
            return this.nonVisualProps;
        }
        if (("xfrm".equals(localName)) && (namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)))
        {
            this.transform = new Transform2D();
            return this.transform;
        }
        if (("extLst".equals(localName)) && (namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)))
        {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        }
        throw new RuntimeException("Element 'CT_GvmlContentPart' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
