package com.lanrobex.office.powerpoint.chart.cache;

import java.io.Serializable;

/**
 * Index-keyed table of cached data.
 */
public interface CacheTable<T extends Serializable> {
	/**
	 * Looks up a value by index; keys lists the occupied indices.
	 */
	public T get(int index);

	public int[] keys();

	public int size();
}
