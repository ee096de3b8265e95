/*
 * Container record keeping an index and a count in plain fields. setIndexTable is empty here, so
 * any table passed to it has no effect.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.base;

import java.util.Hashtable;

public abstract class IndexedContainer extends ContainerRecord implements Indexed
{

	protected int index;

	@Override
	public void setIndexTable(final Hashtable<Integer, Integer> indexTable)
	{
	}

	private int count;

	public int getCount()
	{
		return count;
	}

	public void setCount(final int count)
	{
		this.count = count;
	}

	@Override
	public int getIndex()
	{
		return index;
	}

	@Override
	public void setIndex(final int index)
	{
		this.index = index;
	}
}
