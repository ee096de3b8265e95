/*
 * A sparse NumberData table that also carries an optional literal string, null when built with no
 * argument.
 */
package com.lanrobex.office.powerpoint.chart.cache;

public class StringLiteralCache extends SparseCache<NumberData>
{
	protected String literal;

	public StringLiteralCache()
	{
		this(null);
	}

	public StringLiteralCache(String literal)
	{
		this.literal = literal;
	}

	public String getLiteral()
	{
		return literal;
	}
}
