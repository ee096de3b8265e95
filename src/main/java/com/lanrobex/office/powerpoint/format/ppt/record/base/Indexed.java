/*
 * Contract for records that carry an integer index and can be handed a table mapping Integer to
 * Integer.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.base;

import java.util.Hashtable;

/**
 * An interface which hold the index. Which is used to do the record index
 * 
 *
 */
public interface Indexed
{
	public void setIndexTable(final Hashtable<Integer, Integer> indexTable);

	public void setIndex(int index);

	public int getIndex();
}
