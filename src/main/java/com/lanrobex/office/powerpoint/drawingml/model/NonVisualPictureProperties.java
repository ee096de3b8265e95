/*
 * Holds picture properties parsed from one element: a boolean attribute plus optional picLocks and
 * extLst children, each stored in its own field.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NonVisualPictureProperties extends ElementNode
{

    public PictureLocking pictureLocks;
    public ExtensionList extensionList;
    public boolean	preferRelativeResize;

    public NonVisualPictureProperties()
    {
        // Stays true unless the attribute is present and parses to false.
        preferRelativeResize = true;
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        // Accepts "true" in any letter case or "1" as true; any other present value, such as "0"
        // or "false", sets the field to false.
        String val = attributes.getValue("preferRelativeResize");
        if(val != null)
            preferRelativeResize = Boolean.parseBoolean(val) | "1".equals(val);
    }

    @Override
    public ElementNode createChild(String localName)
    {
        ElementNode ret;
        // A repeated child of the same name replaces the node stored earlier; unknown names throw
        // a RuntimeException.
        if("picLocks".equals(localName))
        {
            pictureLocks = new PictureLocking();
            ret = pictureLocks;
        } else
        if("extLst".equals(localName))
        {
            extensionList = new ExtensionList();
            ret = extensionList;
        } else
        {
            throw new RuntimeException("Element 'CT_NonVisualPictureProperties' sholdn't have child element '" + localName + "'!");
        }
        return ret;
    }
}
