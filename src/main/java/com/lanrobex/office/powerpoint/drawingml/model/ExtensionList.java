/*
 * Collects the ext children of an extension list element as ArtExtension nodes, in document order;
 * the element has no attributes to read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExtensionList extends ElementNode
{

    /**
     * Starts empty and only grows through createChild.
     */
    public List<ArtExtension> extensions;

    public ExtensionList()
    {
        extensions = new ArrayList<>();
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public ElementNode createChild(String localName)
    {
        ArtExtension ret;
        // Only ext is accepted; any other child name throws a RuntimeException, so nothing is
        // added to the list for it.
        if("ext".equals(localName))
        {
            ret = new ArtExtension();
            extensions.add(ret);
        } else
        {
            throw new RuntimeException("Element 'CT_OfficeArtExtensionList' sholdn't have child element '" + localName + "'!");
        }
        return ret;
    }
}
