/*
 * Leaf record storing its index in a protected field for subclasses, while each concrete subclass
 * decides what setIndexTable does.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.base;

import java.util.Hashtable;

public abstract class IndexedAtom extends Atom implements Indexed
{

	protected int index;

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

	@Override
	abstract public void setIndexTable(Hashtable<Integer, Integer> indexTable);
}
