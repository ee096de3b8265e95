package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.word.layout2.LayoutException;
import com.lanrobex.sdk.word.demo.office.word.model.Span;

/**
 * A range of document offsets with measurements cached from
 * the piece table.
 */
public class OffsetRange
{

	/**
	 * The first offset of the value within the document.
	 */
	protected int startOffset = 0;
	
	/**
	 * The last offset of the value within the document.
	 */
	protected int endOffset = 0;

	/**
	 * Cached width measured by the piece table.
	 */
	protected int cachedWidth = 0;

	/**
	 * Cached extent measured by the piece table.
	 */
	protected int cachedHeight = 0;

	
	/**
	 * True when the range starts at 0 and ends at the length of the
	 * piece table.
	 */
	boolean spansAll = true;

	/**
	 * @param offset
	 * @return true if this offset is a part of this range.
	 */
	public boolean contains(int offset)
	{
		// Both ends are inclusive.
		return startOffset <= offset && offset <= endOffset;
	}

	/**
	 * @return the endOffset
	 */
	public int getEndOffset()
	{
		return endOffset;
	}

	/**
	 * @return the cachedWidth
	 */
	public int getCachedWidth()
	{
		return cachedWidth;
	}

	/**
	 * @return the spansAll
	 */
	public boolean isSpansAll()
	{
		return spansAll;
	}

	/**
	 * @return the number of offsets in this range.
	 */
	public int length()
	{
		// The end is inclusive, so a range from 3 to 3 has a length of 1.
		return endOffset - startOffset + 1;
	}

	/**
	 * Measure this range.
	 *
	 * @param pieceTable piece table
	 */
	public void measure(PieceTable pieceTable) throws LayoutException
    {
      cachedWidth = pieceTable.measureOffset(startOffset, endOffset);
      cachedHeight = pieceTable.maxExtent(startOffset, endOffset);
	}

	/**
	 * Update this range from the piece table; the previous values are
	 * restored when measuring fails.
	 */
	public void update(PieceTable pieceTable)
    {
      Span run = new Span();
      // The span is filled by the piece table; the new offsets come from it.
      pieceTable.fillPendingSpan(run);
      int oldA = startOffset;
      int oldB = endOffset;
      int ow = cachedWidth;
      int oh = cachedHeight;
      startOffset = run.getStart();
      endOffset = run.getEnd();
      if (startOffset == 0 && endOffset == pieceTable.length)
      {
        spansAll = true;
      }
      else
    	  spansAll = false;
      try
      {
        measure(pieceTable);
      }
      catch (Exception e)
      {
        startOffset = oldA;
        endOffset = oldB;
        cachedWidth = ow;
        cachedHeight = oh;
      }
	}

	/**
	 * @return the startOffset
	 */
	public int getStartOffset()
	{
		return startOffset;
	}

	@Override
	public String toString()
	{
		StringBuilder s = new StringBuilder();
		s.append((this.getClass().getSimpleName())).append("attributes(");
		s.append("startOffset=").append(startOffset).append("&&endOffset=").append(
				endOffset).append(")");
		return s.toString();
	}

	/**
	 * @return the cachedHeight
	 */
	public int getCachedHeight()
	{
		return cachedHeight;
	}

}
