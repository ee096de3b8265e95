/*
 * A NumberData provider whose only constructor takes a StringLiteralCache as its table.
 */
package com.lanrobex.office.powerpoint.chart.cache;

public class NumberCache extends CacheProviderImpl<NumberData>
{
	public NumberCache(StringLiteralCache table)
	{
		super(table);
	}
}
