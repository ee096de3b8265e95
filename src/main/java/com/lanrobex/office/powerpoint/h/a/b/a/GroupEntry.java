/*
 * Pairs a SingleIntRecord with up to two PropertyEntry records, given directly or picked out of a
 * run of sibling records by their kind.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class GroupEntry
{
	public static final int KIND_ZERO = 0;
	public static final int KIND_ONE = 1;
	
	private SingleIntRecord header;
	private PropertyEntry firstChild;
	private PropertyEntry secondChild;

	public GroupEntry(final SingleIntRecord header, final PropertyEntry firstChild, final PropertyEntry secondChild)
	{
		this.header = header;
		this.firstChild = firstChild;
		this.secondChild = secondChild;
	}

	public GroupEntry(final SingleIntRecord header, final PptRecordItem[] subchildren)
	{

		this.header = header;

		// The array must be non-null. A PropertyEntry of kind 0 fills firstChild and kind 1 fills
		// secondChild, with a later match replacing an earlier one. Anything else is skipped, and
		// unmatched slots stay null.
		for (int i = 0; i != subchildren.length; i++)
		{
			if (subchildren[i] instanceof PropertyEntry && subchildren[i].getKind() == KIND_ZERO)
			{
				this.firstChild = (PropertyEntry) subchildren[i];
			}
			else if (subchildren[i] instanceof PropertyEntry && subchildren[i].getKind() == KIND_ONE)
			{
				this.secondChild = (PropertyEntry) subchildren[i];
			}
		}
	}

	public SingleIntRecord getHeader()
	{
		return header;
	}

	public void setHeader(final SingleIntRecord header)
	{
		this.header = header;
	}

	public PropertyEntry getFirstChild()
	{
		return firstChild;
	}

	public void setFirstChild(final PropertyEntry firstChild)
	{
		this.firstChild = firstChild;
	}

	public PropertyEntry getSecondChild()
	{
		return secondChild;
	}

	public void setSecondChild(final PropertyEntry secondChild)
	{
		this.secondChild = secondChild;
	}

}
