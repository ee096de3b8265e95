/*
 * Base for leaf records: isLeaf always reports true and getChildren always returns null.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.base;

public abstract class Atom extends PptRecordItem
{
	@Override
	public boolean isLeaf()
	{
		return true;
	}

	@Override
	public PptRecordItem[] getChildren()
	{
		return null;
	}
}
