/*
 * Leaf layout node storing one line's measured length, width, height, baseline offset and list
 * indent data. It has no children, so both iterator methods return null, and layout() on it only
 * calls the empty clear().
 */
package com.lanrobex.office.powerpoint.view.layout;

import junit.framework.Assert;

/**
 * Leaf layout node holding the measured metrics of a single line.
 *
 */
public class LineMetrics extends LayoutNode {
	
	//structure
	protected int
		length,
		lengthWithoutSpaces;
	/**
	 * Horizontal extent; BlockLayout takes the maximum of these as its own width.
	 */
	protected int width;
	protected int widthLastSpaces;
	
	/**
	 * Vertical extent; BlockLayout adds these up into its group widths and total height.
	 */
	protected int height;
	protected int baselineOffset;
	
	//list item info
	protected IndentLevels listItemInfo;
	
	public LineMetrics() { }

	public int getBaselineOffset() { return baselineOffset; }
	public void setBaselineOffset(int baselineOffset) {  this.baselineOffset = baselineOffset; }

	/**
	 * Setters only assign the field. Once the line is inside a BlockLayout, a size change reaches
	 * its cached sums only through the iterator's adjustSize, adjustLength or replace.
	 */
	public void setWidth(int width) { this.width = width; }
	public void setHeight(int height) {  this.height = height; }
	public void setLength(int length) { this.length = length; }

	public int getLengthWithoutSpaces() { return lengthWithoutSpaces; }
	public void setLengthWithoutSpaces(int lengthWithoutSpaces) { this.lengthWithoutSpaces = lengthWithoutSpaces; }

	public int getWidthLastSpaces() { return widthLastSpaces; }
	public void setWidthLastSpaces(int whitespacesWidth) { this.widthLastSpaces = whitespacesWidth; }

	/**
	 * May be null, in which case toString prints null.
	 */
	public IndentLevels getListItemInfo() { return listItemInfo; }
	public void setListItemInfo(IndentLevels listItemInfo) { this.listItemInfo = listItemInfo; }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append(" [");
        sb.append("Length=").append(length).append(',');
        sb.append("LengthWithouSpaces=").append(lengthWithoutSpaces).append(',');
        sb.append("Width=").append(width).append(',');
        sb.append("WidthLastSpaces=").append(widthLastSpaces).append(',');
        sb.append("Height=").append(height).append(',');
        sb.append("BaselineOffset=").append(baselineOffset).append(',');
        sb.append("ListItemInfo=").append(listItemInfo == null ? "null" : listItemInfo.toString());
        sb.append(']');
        return sb.toString();
    }	
    
    @Override
    public LayoutNodeIterator iteratorAt(int start) {
    	return null;
    }

    @Override
    public LayoutNodeIterator iteratorRange(int startPosition, int maxWidth) {
    	return null;
    }
    
    @Override
    public int getWidth() {
    	return width;
    }

    @Override
    public int getHeight() {
    	return height;
    }
    
    @Override
    public int getLength()
    {
        return length;
    }

    @Override
    public int getDepth()
    {
        return 0;
    }

    @Override
    public void validate()
    {
		// A zero-length line fails validation, while a height of zero passes.
		Assert.assertTrue(height >=0 && length > 0);
    }

    @Override
    protected void clear() { }	
}
