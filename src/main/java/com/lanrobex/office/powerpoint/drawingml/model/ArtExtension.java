/*
 * Holds one extension element: its uri attribute and a list of ColorChoice nodes built for its
 * children in document order.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ArtExtension extends ElementNode
{

    /**
     * One entry per child element, appended in the order createChild is called; never null after
     * construction.
     */
    public List<ColorChoice> values;
    public String uri;

    public ArtExtension()
    {
        values = new ArrayList<>();
    }

    @Override
    public void parseAttributes(Attributes attributes)
        throws SAXException
    {
        String val = attributes.getValue("uri");
        // Without a uri attribute the field stays null.
        if(val != null)
            uri = new String(val);
    }

    // Every child element is accepted, whatever its name.
    @Override
    public ElementNode createChild(String localName)
    {
        ColorChoice ret = new ColorChoice();
        values.add(ret);
        return ret;
    }
}
