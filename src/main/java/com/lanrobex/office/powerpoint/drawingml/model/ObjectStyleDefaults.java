/*
 * Holds up to three StyleDefault nodes and an ExtensionList, each created when its child element
 * appears; the element itself has no attributes to read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ObjectStyleDefaults extends ElementNode
{

    public StyleDefault shapeDefault;
    public StyleDefault lineDefault;
    public StyleDefault textDefault;
    public ExtensionList extensionList;

    public ObjectStyleDefaults()
    {
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public ElementNode createChild(String localName)
    {
        // Each branch returns at once, so the checks are exclusive; a second child of the same
        // name replaces the earlier node in its field.
        if("spDef".equals(localName))
        {
            shapeDefault = new StyleDefault();
            return shapeDefault;
        }
        if("lnDef".equals(localName))
        {
            lineDefault = new StyleDefault();
            return lineDefault;
        }
        if("txDef".equals(localName))
        {
            textDefault = new StyleDefault();
            return textDefault;
        }
        // Any name other than the four handled ones reaches the else branch and throws a
        // RuntimeException.
        if("extLst".equals(localName))
        {
            extensionList = new ExtensionList();
            return extensionList;
        } else
        {
            throw new RuntimeException("Element 'CT_ObjectStyleDefaults' sholdn't have child element '" + localName + "'!");
        }
    }
}
