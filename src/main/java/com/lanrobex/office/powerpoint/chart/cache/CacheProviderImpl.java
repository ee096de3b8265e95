/*
 * Holds the CacheTable passed to its constructor and returns that same instance from getTable,
 * which declares no checked exceptions.
 */
package com.lanrobex.office.powerpoint.chart.cache;

import java.io.Serializable;

public class CacheProviderImpl<T extends Serializable> implements CacheProvider<T>
{
	/**
	 * Protected, so subclasses can read or replace the table.
	 */
	protected CacheTable<T> table;

	public CacheProviderImpl(CacheTable<T> table)
	{
		this.table = table;
	}

	@Override
	public CacheTable<T> getTable()
	{
		return table;
	}

}
