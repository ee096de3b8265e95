/*
 * Orders directory entries by name: shorter names first, then, for names of equal length, names
 * starting with two underscores after the others, and otherwise case-insensitively.
 */
package com.lanrobex.office.powerpoint.compoundfile.directory;

import java.util.Comparator;

public class EntryComparator implements Comparator {

	@Override
	public int compare(Object entry1, Object entry2) {
		return compareEntries((DirectoryEntry) entry1, (DirectoryEntry) entry2);
	}

	@Override
	public boolean equals(Object other) {
		return (this == other);
	}

	public int compareEntries(DirectoryEntry entry1, DirectoryEntry entry2) {
		int _rval = 1;
		String name1 = entry1.getName();
		String name2 = entry2.getName();
		// The length difference is returned as it is, e.g. "Ab" against "Abc" gives -1. Among
		// names of equal length, "_VBA_PROJECT" sorts after every other name.
		int _diff = name1.length() - name2.length();
		if (_diff != 0)
			return _diff;

		// special handling for _VBA_PROJECT
		if (name1.compareTo("_VBA_PROJECT") == 0)
			_rval = 1;
		else if (name2.compareTo("_VBA_PROJECT") == 0)
			_rval = -1;
		else if (name1.startsWith("__") && name2.startsWith("__"))
			_rval = name1.compareToIgnoreCase(name2);
		else if (name1.startsWith("__"))
			_rval = 1;
		else if (name2.startsWith("__"))
			_rval = -1;
		else
			_rval = name1.compareToIgnoreCase(name2);
		return _rval;
	}

}
