/*
 * Adds paragraph spacing values on top of the block layout. seekRange moves the search into the
 * content area by taking off marginTop and marginLeft before delegating. Iterators are
 * ParagraphIterator instances whose getWidth adds marginTop back, so reported offsets count from
 * the paragraph's top edge. An explicit width or height counts only when it is above zero.
 */
package com.lanrobex.office.powerpoint.view.layout;

import java.util.ListIterator;

/**
 * Block layout of a paragraph's lines. Its width and height add the margins
 * to BlockLayout's values, unless an explicit width or height is set.
 */
public class ParagraphLayout extends BlockLayout
{

    int reserved;

    /**
     * -1 means unset; getHeight treats any value not above zero the same way.
     */
    int explicitHeight = -1;

    private int explicitWidth = -1;

    protected TableGrid.IndexList span = null;

    private int firstLineIndent = 1;

    private int marginLeft = 0;

    private int spaceBefore = 1;

    private int marginRight = 0;

    private int spaceAfter = 1;

    private int marginTop = 0;

    private int lineSpacing = 1;

    private int marginBottom = 0;

    public ParagraphLayout()
    {
    }

    /**
     * Every iterator made by seekLength and seekRange, and so the ones used by the width recompute
     * and by copy, is a ParagraphIterator built through createIterator.
     */
    @Override
    protected BlockIterator newIterator(ListIterator<Group> gi, Group currentGroup, ListIterator<LayoutNode> li, int prevWidth, int prevLength)
    {
        return createIterator(gi, currentGroup, li, prevWidth, prevLength);
    }

    /**
     * Moves the search into the content area: maxWidth 30 with marginTop 8 searches up to height
     * 22, and position loses marginLeft; both are clamped at 0. Locks the same monitor as
     * BlockLayout's synchronized blocks.
     */
    @Override
    public synchronized BlockIterator seekRange(int position, int maxWidth)
    {
        int maxHeight = maxWidth - marginTop;
        if (maxHeight < 0)
        {
            maxHeight = 0;
        }
        int maxLength = position - marginLeft;
        if (maxLength < 0)
            maxLength = 0;
        return super.seekRange(maxLength, maxHeight);
    }

    @Override
    public int getWidth()
    {
        // Only a value above zero counts, so both the default -1 and 0 fall back to the content
        // width plus the left and right margins.
        if (explicitWidth > 0)
            return explicitWidth;
        return super.getWidth() + marginLeft + marginRight;
    }

    @Override
    public int getHeight()
    {
        if (explicitHeight > 0)
            return explicitHeight;
        return super.getHeight() + marginTop + marginBottom;
    }

    public void setExplicitHeight(int height)
    {
        explicitHeight = height;
    }

    @Override
    public int getDepth()
    {
        return 3;
    }

    @Override
    protected synchronized void clear()
    {
        // Also drops the span, so isInSpan becomes false.
        super.clear();
        span = null;
    }

    protected ParagraphIterator createIterator(ListIterator<Group> gi, Group currentGroup, ListIterator<LayoutNode> li, int prevWidth, int prevLength)
    {
        return new ParagraphIterator(gi, currentGroup, li, prevWidth, prevLength);
    }

    public boolean isInSpan()
    {
        return span != null;
    }

    /**
     * Returns -1 when there is no span, otherwise the span's first entry; getSpanEnd mirrors this
     * with the last entry.
     */
    public int getSpanStart()
    {
        if (span == null)
            return -1;
        else
            return span.first();
    }

    public int getSpanEnd()
    {
        if (span == null)
            return -1;
        else
            return span.last();
    }

    public int getLineSpacing()
    {
        return lineSpacing;
    }

    /**
     * Rounds by adding 0.5 and truncating: 2.4 becomes 2 and 2.5 becomes 3, while negative input
     * truncates toward zero, so -2.4 becomes -1. The other float setters round the same way.
     */
    public void setLineSpacing(float value)
    {
        lineSpacing = (int) (value + 0.5);
    }

    public int getMarginBottom()
    {
        return marginBottom;
    }

    public void setMarginBottom(float value)
    {
        marginBottom = (int) (value + 0.5);
    }

    public int getFirstLineIndent()
    {
        return firstLineIndent;
    }

    public void setFirstLineIndent(float value)
    {
        firstLineIndent = (int) (value + 0.5);
    }

    public int getMarginLeft()
    {
        return marginLeft;
    }

    public void setMarginLeft(float value)
    {
        marginLeft = (int) (value + 0.5);
    }

    public int getSpaceBefore()
    {
        return spaceBefore;
    }

    public void setSpaceBefore(float value)
    {
        spaceBefore = (int) (value + 0.5);
    }

    public int getMarginRight()
    {
        return marginRight;
    }

    public void setMarginRight(float value)
    {
        marginRight = (int) (value + 0.5);
    }

    public int getSpaceAfter()
    {
        return spaceAfter;
    }

    public void setSpaceAfter(float value)
    {
        spaceAfter = (int) (value + 0.5);
    }

    public int getMarginTop()
    {
        return marginTop;
    }

    public void setMarginTop(float value)
    {
        marginTop = (int) (value + 0.5);
    }

    public void setExplicitWidth(int explicitWidth)
    {
        this.explicitWidth = explicitWidth;
    }

    public int getExplicitWidth()
    {
        return explicitWidth;
    }

    public class ParagraphIterator extends BlockLayout.BlockIterator
    {
        public ParagraphIterator(ListIterator<Group> gi, Group currentGroup, ListIterator<LayoutNode> li, int prevWidth, int prevLength)
        {
            super(gi, currentGroup, li, prevWidth, prevLength);
        }

        @Override
        public int getWidth()
        {
            int wraw = super.getWidth();
            return wraw + marginTop;
        }
    }
}
