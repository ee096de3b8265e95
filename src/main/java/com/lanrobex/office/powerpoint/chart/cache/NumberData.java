/*
 * Pairs an optional format code with a double value, with no setters, and defines equals and
 * hashCode over both fields so equal pairs act as the same key.
 */
package com.lanrobex.office.powerpoint.chart.cache;

import java.io.Serializable;

public class NumberData implements Serializable
{
	private static final long serialVersionUID = 8196933106274024324L;
	private String formatCode;
	private double value;

	public NumberData(double value)
	{
		// Leaves the format code null; equals and hashCode treat a null code as its own case,
		// equal only to another null.
		this(null, value);
	}

	public NumberData(String formatCode, double value)
	{
		this.formatCode = formatCode;
		this.value = value;
	}

	public String getFormatCode()
	{
		return formatCode;
	}

	public double getValue()
	{
		return value;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((formatCode == null) ? 0 : formatCode.hashCode());
		long temp;
		// Hashes the double by its bit pattern folded to 32 bits, matching equals, which also
		// compares bit patterns; so NaN equals NaN, while 0.0 and -0.0 are unequal.
		temp = Double.doubleToLongBits(value);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NumberData other = (NumberData) obj;
		if (formatCode == null)
		{
			if (other.formatCode != null)
				return false;
		}
		else if (!formatCode.equals(other.formatCode))
			return false;
		if (Double.doubleToLongBits(value) != Double.doubleToLongBits(other.value))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "NumberData [formatCode=" + formatCode + ", value=" + value + "]";
	}

}
