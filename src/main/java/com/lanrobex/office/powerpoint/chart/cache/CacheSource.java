/*
 * Exposes one piece of Serializable data; StringCache implements it by returning its entry at
 * index 0.
 */
package com.lanrobex.office.powerpoint.chart.cache;

import java.io.Serializable;

public interface CacheSource<T extends Serializable>
{
	public T getData();
}
