/*
 * List iterator over child layout nodes that also reports start offsets, records size changes of
 * the current element, peeks and copies itself.
 */
package com.lanrobex.office.powerpoint.view.layout;

import java.util.ListIterator;

public interface LayoutNodeIterator extends ListIterator<LayoutNode>
{

    public LayoutNodeIterator copy();
    
    public void adjustLength(int delta);

    public void adjustSize(int cachedWidth,int delta);

    public LayoutNode peek();

    public int getLength();

    public int getWidth();
}
