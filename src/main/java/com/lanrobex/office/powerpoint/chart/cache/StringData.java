/*
 * Wraps a single, possibly null, string with no setter, and defines equals and hashCode on that
 * string so equal texts compare equal.
 */
package com.lanrobex.office.powerpoint.chart.cache;

import java.io.Serializable;

public class StringData implements Serializable
{
	private static final long serialVersionUID = -3275136447655191259L;
	private String value;

	public StringData(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}


	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// A null value hashes as 0, and equals treats two null values as equal, keeping the two
		// methods consistent.
		result = prime * result + ((value == null) ? 0 : value.hashCode());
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
		StringData other = (StringData) obj;
		if (value == null)
		{
			if (other.value != null)
				return false;
		}
		else if (!value.equals(other.value))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "StringData [value=" + value + "]";
	}

}
