/*
 * Parses its children, then splits them into groups. Each SingleIntRecord opens a GroupEntry that
 * takes the records after it, up to the next SingleIntRecord or the end.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.Vector;

public class GroupedRecordList extends ContainerRecord
{
	/** Record type constant. */
	public static final int RECORD_TYPE = 0xf13f;
	public static final int TYPE_ZERO = 0;

	private GroupEntry[] groups;

	public GroupedRecordList(final byte[] source, final int startPos, final int len)
	{
		// Set up our header and children
		readHeader(source, startPos);
		children = PptRecordItem.parseRecords(source, startPos + 8, len - 8);

		final Vector<GroupEntry> groupList = new Vector<GroupEntry>();

		// Each SingleIntRecord starts a group holding the records up to the next one
		for (int childId = 0; childId != children.length; childId++)
		{
			if (children[childId] instanceof SingleIntRecord)
			{
				final GroupEntry group;

				int j = childId + 1;

				while (j < children.length && !(children[j] instanceof SingleIntRecord))
				{
					j++;
				}
				// For children [S, A, B, S, C] at the first S, j stops at index 3, so size is 2
				// and the group gets A and B. Two SingleIntRecords in a row give size 0 and an
				// empty group.
				final int size = j - childId - 1;

				final PptRecordItem[] subchildren = new PptRecordItem[size];

				System.arraycopy(children, childId + 1, subchildren, 0, size);

				group = new GroupEntry((SingleIntRecord) children[childId], subchildren);
				// Skipping the consumed records makes the loop's increment land on the next
				// SingleIntRecord. Records before the first SingleIntRecord belong to no group.
				childId += size;

				groupList.add(group);
			}
		}

		groups = groupList.toArray(new GroupEntry[groupList.size()]);
	}

	public GroupEntry[] getGroups()
	{
		return groups;
	}

	public void setGroups(final GroupEntry[] groups)
	{
		this.groups = groups;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

}
