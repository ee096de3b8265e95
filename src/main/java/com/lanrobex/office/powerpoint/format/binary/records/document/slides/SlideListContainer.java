package com.lanrobex.office.powerpoint.format.binary.records.document.slides;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

import com.lanrobex.office.powerpoint.interactive.DualListAtom;
import com.lanrobex.office.powerpoint.interactive.IntValueRecord;
import com.lanrobex.office.powerpoint.interactive.StringAtom;
import com.lanrobex.office.powerpoint.interactive.TextBytesAtom;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * A list of slides with their text; the instance tells which list: 0, 1 or 2. Each slide starts
 * with a {@link SlidePersistAtom}, followed by the records of its text.
 */
public class SlideListContainer extends ContainerRecord
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 4080;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	private final PersistEntry[] persistEntries;

	/**
	 * The header is 8 bytes; children are parsed from the rest of the record.
	 */
	public SlideListContainer(final byte[] recordData, final int offset, final int recordLength)
	{
		this.readHeader(recordData, offset);

		this.children = PptRecordItem.readRecords(recordData, offset + 8, recordLength - 8);

		// Records before the first persist atom belong to no slide.
		final ArrayList<PersistEntry> entries = new ArrayList<PersistEntry>();
		int start = -1;
		for (int i = 0; i <= this.children.length; ++i)
		{
			if (i == this.children.length || this.children[i] instanceof SlidePersistAtom)
			{
				if (start >= 0)
					entries.add(new PersistEntry((SlidePersistAtom) this.children[start],
							Arrays.copyOfRange(this.children, start + 1, i)));
				start = i;
			}
		}
		this.persistEntries = entries.toArray(new PersistEntry[entries.size()]);
	}

	public PersistEntry[] getPersistEntries()
	{
		return this.persistEntries;
	}

	/**
	 * One slide of the list: its persist atom and the records of its text.
	 */
	public static class PersistEntry
	{
		private final SlidePersistAtom persistAtom;
		private final PptRecordItem[] records;

		public PersistEntry(final SlidePersistAtom persistAtom, final PptRecordItem[] records)
		{
			this.persistAtom = persistAtom;
			this.records = records;
		}

		public SlidePersistAtom getPersistAtom()
		{
			return this.persistAtom;
		}

		public PptRecordItem[] getRecords()
		{
			return this.records;
		}
	}

	/**
	 * The texts of the slide whose persist atom has the given persist id, one entry per text
	 * header atom; empty when the list holds no such slide.
	 */
	public TextEntry[] getTextEntries(final int persistId)
	{
		final ArrayList<TextEntry> entries = new ArrayList<TextEntry>();
		for (final PersistEntry persistEntry : this.persistEntries)
		{
			if (persistEntry.getPersistAtom().getPersistId() != persistId)
				continue;
			final PptRecordItem[] records = persistEntry.getRecords();
			int start = -1;
			for (int i = 0; i <= records.length; ++i)
			{
				if (i == records.length || records[i] instanceof IntValueRecord)
				{
					if (start >= 0)
						entries.add(new TextEntry(Arrays.copyOfRange(records, start, i)));
					start = i;
				}
			}
			break;
		}
		return entries.toArray(new TextEntry[entries.size()]);
	}

	/**
	 * One text of a slide: its header atom (the text type), its characters and its styles.
	 */
	public static class TextEntry
	{
		private final PptRecordItem[] records;

		public TextEntry(final PptRecordItem[] records)
		{
			this.records = records;
		}

		public IntValueRecord getPlaceholderType()
		{
			return (IntValueRecord) this.records[0];
		}

		public StringAtom getTextAtom()
		{
			return find(StringAtom.class);
		}

		public TextBytesAtom getTextBytesAtom()
		{
			return find(TextBytesAtom.class);
		}

		public DualListAtom getDualListAtom()
		{
			return find(DualListAtom.class);
		}

		private <T> T find(final Class<T> type)
		{
			for (final PptRecordItem record : this.records)
			{
				if (type.isInstance(record))
					return type.cast(record);
			}
			return null;
		}
	}
}
