/*
 * Contract for objects that hold one ContainerRecord and let it be read or replaced.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.base;

/**
 * An interface which contains Record.
 * 
 *
 */
public interface RecordHolder
{
	public ContainerRecord getRecord();

	public void setRecord(final ContainerRecord record);
}
