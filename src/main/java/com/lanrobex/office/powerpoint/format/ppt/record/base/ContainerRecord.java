package com.lanrobex.office.powerpoint.format.ppt.record.base;

/**
 * A record whose data is a sequence of child records.
 */
public abstract class ContainerRecord extends PptRecordItem
{
	/** The child records; a subclass fills one of these four names. */
	protected PptRecordItem[] children;
	protected PptRecordItem[] pptrecs;
	protected PptRecordItem[] childRecords;
	protected PptRecordItem[] parsedChildren;

	@Override
	public boolean isLeaf()
	{
		return false;
	}

	@Override
	public PptRecordItem[] getChildren()
	{
		return getChildRecords();
	}

	/**
	 * All the child records read for this container.
	 */
	public PptRecordItem[] getChildRecords()
	{
		if (this.children != null)
			return this.children;
		if (this.pptrecs != null)
			return this.pptrecs;
		if (this.childRecords != null)
			return this.childRecords;
		return this.parsedChildren;
	}
}
