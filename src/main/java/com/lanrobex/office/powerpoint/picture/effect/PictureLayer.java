/*
 * Models an image layer that points to embedded image data through the r:embed relationship
 * attribute and gathers its imgEffect children in document order. Unlike the single-child holders,
 * it appends each matching child to effects, so repeats are kept rather than replaced.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureLayer
        extends ElementNode
{
    /**
     * Never null: starts empty and grows by one per imgEffect child, so a layer with no imgEffect
     * children leaves it empty.
     */
    public List<PictureEffectList> effects = new ArrayList<>();

    public String embedId;

    @Override
    public void readAttributes(Attributes attrs)
            throws SAXException
    {
        String v = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
        if (v != null) {
            this.embedId = new String(v);
        }
    }

    @Override
    public ElementNode findChild(String namespaceURI, String localName)
    {
        // A new list entry is added before it is returned, so it is registered even if the parser
        // fills it later.
        if (("imgEffect".equals(localName)) && (namespaceMatches("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)))
        {
            PictureEffectList extension = new PictureEffectList();
            this.effects.add(extension);
            return extension;
        }
        throw new RuntimeException("Element 'CT_PictureLayer' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String localName)
    {
        return findChild(null, localName);
    }
}
