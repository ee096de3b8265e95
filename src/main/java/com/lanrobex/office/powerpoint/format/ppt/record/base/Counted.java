/*
 * Contract for records exposing a readable and writable integer count.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.base;

/**
 * An interface which holds the count field.
 * 
 *
 */
public interface Counted
{
	public void setCount(int count);

	public int getCount();
}
