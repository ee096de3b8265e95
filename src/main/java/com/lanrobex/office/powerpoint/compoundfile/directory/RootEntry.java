/*
 * Presets a directory entry as the root storage: entry type 5, with no first sector.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

public class RootEntry extends DirectoryEntry {
	public RootEntry(){
		super();
		setName(DirectoryEntry.ROOT_ENTRY_NAME);
		setColor(1);
		setEntryType(5);
		setFirstSectorId(-2);
	}
}
