/*
 * Represents an element with neither attributes nor children: readAttributes ignores its input,
 * and both child hooks throw a RuntimeException naming the child.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextMath
        extends ElementNode
{
    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {}

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        throw new RuntimeException("Element 'CT_TextMath' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        // Delegates to findChild, which throws, so this never returns normally.
        return findChild(null, localName);
    }
}
