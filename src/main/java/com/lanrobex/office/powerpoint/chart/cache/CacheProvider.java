/*
 * Supplies a CacheTable; getTable may throw any checked exception.
 */
package com.lanrobex.office.powerpoint.chart.cache;

import java.io.Serializable;

public interface CacheProvider<T extends Serializable>
{
	public CacheTable<T> getTable() throws Exception;
}
