/*
 * Holds ink content-part properties: an isComment flag from the attributes and two optional
 * children, a ContentPartLocking for cpLocks and an ExtensionList for extLst. Each child is
 * created and returned when findChild sees its name in the expected namespace.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ExtensionList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NonVisualInkContentPartProperties
        extends ElementNode
{
    /**
     * Starts true, unlike most flags here, so an element without isComment counts as a comment;
     * any value other than "1" or "true", such as "0", turns it off.
     */
    public boolean comment = true;

    public ContentPartLocking locks;

    public ExtensionList extensionList;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String s = attrs.getValue("", "isComment");
        if (s != null) {
            this.comment = ((Boolean.parseBoolean(s)) || ("1".equals(s)));
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // Each match assigns a new object, so a repeated child overwrites the previous one.
        if (("cpLocks".equals(localName)) && (namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)))
        {
            this.locks = new ContentPartLocking();
            return this.locks;
        }
        if (("extLst".equals(localName)) && (namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)))
        {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        }
        throw new RuntimeException("Element 'CT_NonVisualInkContentPartProperties' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
