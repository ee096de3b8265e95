/*
 * Loads list definitions and list entries from a table stream, then emits them into a Document as
 * ListProperties. At dataOffset the constructor reads a count of ListData headers followed by all
 * their levels, and at entryOffset a count of ListEntry headers followed by their PropertyEntry
 * levels. It keeps definitions by id in listsById and entries in read order in lists. writeTo must
 * run before resolvePending: writeTo records in pendingLinks the levels tied to a style, and
 * resolvePending later swaps each raw style key for the document's style index.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.office.word.loader.Document;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.LevelProperties;
import com.lanrobex.sdk.word.demo.office.word.property.LevelReferenceValue;
import com.lanrobex.sdk.word.demo.office.word.property.ListProperties;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Vector;

public class ListTable {
	SparseIntArray idToIndex;
	SparseArray<ListData> listsById;
	Vector<ListEntry> lists;
	Vector entries;
	/**
	 * Levels whose property 904 still holds a raw style key; writeTo fills this vector and
	 * resolvePending sets it to null.
	 */
	Vector<PendingParagraph> pendingLinks;
	final static boolean DEBUG = false;

	/**
	 * Pairs a level's properties with the style key it links to, until the style index is known.
	 */
	static class PendingParagraph {
		int levelKey;
		LevelProperties paragraph;

		public PendingParagraph(int i, LevelProperties paragraph) {
			this.levelKey = i;
			this.paragraph = paragraph;
		}

	}

	public ListTable(StreamReader reader, int dataOffset, int entryOffset)
			throws IOException {
		idToIndex = new SparseIntArray();
		listsById = new SparseArray<ListData>();
		lists = new Vector<ListEntry>();
		entries = new Vector();
		this.pendingLinks = new Vector<ListTable.PendingParagraph>();
		reader.seek(LittleEndianInput.Anchor.begin, dataOffset);
		// The definition count is an unsigned 16-bit value, while the entry count further down is
		// a 32-bit int.
		int dataSize = reader.readUShort();
		Vector<ListData> listDataVector = new Vector<ListData>();

		for (int i = 0; i < dataSize; i++) {
			ListData data = new ListData(reader);
			listsById.put(data.getId(), data);
			listDataVector.add(data);
		}

		// All level records follow all the headers, in header order, so levels can be read only
		// after every header has been read and its level count is known.
		for (int i = 0; i < dataSize; i++) {
			ListData data = listDataVector.elementAt(i);
			int nLevel = data.getLevelCount();
			for (int j = 0; j < nLevel; j++) {
				ListLevel level = new ListLevel(reader);
				data.setLevel(j, level);
			}
		}

		reader.seek(LittleEndianInput.Anchor.begin, entryOffset);
		int numLists = reader.readInt();
		for (int i = 0; i < numLists; i++) {
			ListEntry list = new ListEntry(reader);
			lists.add(list);
		}

		// The level records of entries likewise follow all the entry headers.
		for (int i = 0; i < numLists; i++) {
			ListEntry list = lists.elementAt(i);
			int listSize = list.getLevelCount();
			for (int j = 0; j < listSize; j++) {
				// skip 0xFF padding bytes, then step back onto the first real byte
				byte b = -1;
				while (b == -1)
					b = reader.readByte();
				reader.seek(LittleEndianInput.Anchor.current, -1);
				PropertyEntry entry = new PropertyEntry(reader);
				list.setLevel(j, entry);
			}
		}
	}

	/**
	 * Keeps the definition's own id if it is free. Otherwise it asks data for new ids until one is
	 * unused, writing each into entry so the entry keeps pointing at the definition. The entry is
	 * appended to lists, so its 1-based index equals the new list count.
	 */
	public int addList(ListData data, ListEntry entry) {
		int nextIndex = data.getId();
		while (listsById.get(new Integer(nextIndex)) != null) {
			nextIndex = data.generateId();
			entry.setListId(nextIndex);
		}
		listsById.put(new Integer(nextIndex), data);

		lists.add(entry);
		return nextIndex;
	}

	@Override
	public boolean equals(Object o1) {
		return false;
	}

	public int findMapping(int num) {
		return idToIndex.get(num, -1);
	}

	/**
	 * Returns null when level is at or past the definition's level count; listId must name a
	 * stored definition.
	 */
	public ListLevel getLevelOf(int listId, int level) {
		ListData data = listsById.get(new Integer(listId));
		return level >= data.getLevelCount() ? null : data.getLevels()[level];
	}

	public ListData getOverride(int listId) {
		return listsById.get(new Integer(listId));
	}

	public int getListCount() {
		return lists.size();
	}

	/**
	 * Indexes are 1-based, so 1 returns the first entry, which matches indexOfList.
	 */
	public ListEntry getListAt(int i) {
		ListEntry list = lists.get(i - 1);
		return list;
	}

	/**
	 * Returns the 1-based position of the first entry with that list id, so an id held by the
	 * first entry gives 1. An unknown id throws NoSuchElementException.
	 */
	public int indexOfList(int currentList) {
		int listIndex = -1;
		for (int i = 0; i < lists.size(); i++) {
			if (lists.get(i).getListId() == currentList) {
				listIndex = i + 1;
				break;
			}
		}

		if (listIndex == -1) {
			throw new NoSuchElementException(
					"No list found with the specified ID");
		}

		return listIndex;
	}

	public void writeTo(Document document) throws IOException {
		// SparseArray iterates its keys in ascending order, so definitions are added by increasing
		// id, not in read order.
		for (int i = 0; i < listsById.size(); i++) {
			ListData data = listsById.valueAt(i);

			ListProperties sprms = new ListProperties();
			// Property 801 is 1 for a multi-level definition and 0 for a simple one.
			if (!data.isSimpleList()) {
				sprms.setProperty(801,
						IntValue.fromValue(1));
			} else
				sprms.setProperty(801,
						IntValue.fromValue(0));

			ListLevel[] levels = data.getLevels();
			// Levels beyond the number of LEVEL_IDS slots are dropped.
			int levelCount = Math.min(levels.length,
					ListProperties.LEVEL_IDS.length);
			for (int j = 0; j < levelCount; j++) {
				ListLevel level = levels[j];
				LevelProperties props = level.toDescriptor(document);
				int styleKey = data.getLevelStyle(j);
				// 4095 marks a level without a linked style
				if (styleKey != 4095) {
					PendingParagraph waiting = new PendingParagraph(styleKey,
							props);
					pendingLinks.add(waiting);
					// Holds the raw style key until resolvePending replaces it with the document's
					// style index.
					props.setProperty(904,
							IntValue.fromValue(styleKey));
				}
				sprms.setProperty(ListProperties.LEVEL_IDS[j], new LevelReferenceValue(
						props));
			}

			document.addList(sprms, listsById.keyAt(i));

		}

		int entryIndex = 0;
		// Definitions are added before this loop because property 800 looks up each entry's
		// definition through document.getListIndex.
		for (ListEntry entry : lists) {

			ListProperties sprms = new ListProperties();
			sprms.setProperty(800, IntValue.fromValue(document.getListIndex(entry.getListId())));

			PropertyEntry[] entryProps = entry.getLevels();
			int entryCount = Math.min(entryProps.length,
					ListProperties.LEVEL_IDS.length);
			for (int j = 0; j < entryCount; j++) {
				LevelProperties props = entryProps[j].toProperties(document);
				sprms.setProperty(ListProperties.LEVEL_IDS[j], new LevelReferenceValue(
						props));
			}
			// Overrides are numbered from 0, in the order the entries were read or added.
			document.addListOverride(sprms, entryIndex++);
		}
	}

	public int getDataCount() {
		return entries.size();
	}

	public void resolvePending(Document document) {
		for (int i = 0; i < pendingLinks.size(); i++) {
			PendingParagraph p = pendingLinks.get(i);
			int index = document.getStyleIndex(p.levelKey);
			p.paragraph.setProperty(904,
					IntValue.fromValue(index));
		}

		// The vector is dropped after resolving, so this must run once and only after writeTo.
		pendingLinks = null;
	}

}
