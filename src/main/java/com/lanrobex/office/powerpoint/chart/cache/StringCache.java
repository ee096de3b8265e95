/*
 * A sparse StringData table that reports its entry at index 0 as its data.
 */
package com.lanrobex.office.powerpoint.chart.cache;

import java.io.Serializable;

public class StringCache extends SparseCache<StringData> implements CacheSource
{
	@Override
	public Serializable getData()
	{
		return getStringData();
	}

	public StringData getStringData()
	{
		return get(0);
	}

}
