/*
 * Root node of a drawing part. Each relative-size or absolute-size anchor child is created,
 * appended to the list for its kind and returned to the parser to fill. Both lists start empty, so
 * a drawing without anchors yields empty lists rather than null.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Drawing extends ElementNode
{
    
    // children
    public List<RelativeSizeAnchor> relativeAnchors = new ArrayList<RelativeSizeAnchor>();
    public List<AbsoluteSizeAnchor> absoluteAnchors = new ArrayList<AbsoluteSizeAnchor>();
    
    @Override
    public void readAttributes(Attributes attr) throws SAXException
    {

    }

    @Override
    public ElementNode createChild(String name)
    {
        ElementNode ret;
        
        // Each list keeps its anchors in document order, but the order between a relative anchor
        // and an absolute anchor is not recorded.
        if ("relSizeAnchor".equals(name))
        {
            RelativeSizeAnchor anchor = new RelativeSizeAnchor();
            relativeAnchors.add(anchor);
            
            ret = anchor;
        }
        else if ("absSizeAnchor".equals(name))
        {
            AbsoluteSizeAnchor anchor = new AbsoluteSizeAnchor();
            absoluteAnchors.add(anchor);
            
            ret = anchor;
        }
        else
        {
            throw new RuntimeException("Element 'CT_Drawing' sholdn't have child element '" + name + "'!");
        }
        
        return ret;
    }
}
