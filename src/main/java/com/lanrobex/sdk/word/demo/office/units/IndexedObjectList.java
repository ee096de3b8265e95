/*
 * Keeps a list of serializable items in which each distinct key, computed by the subclass through
 * keyOf, maps to one position, so adding an item whose key is already present returns the existing
 * index instead of appending. The key-to-index map is built lazily from the items on first lookup
 * and is never serialized; only the item list is written and read back. truncate drops trailing
 * items together with their keys.
 */
package com.lanrobex.sdk.word.demo.office.units;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class IndexedObjectList implements Externalizable {

	protected ArrayList<Serializable> items = new ArrayList<Serializable>();

	protected HashMap<String, Integer> indexByKey;

	// explicitly serializable :(
	public IndexedObjectList() {
	}

	/**
	 * Copies the other list's items and sets to null every position whose flag is false, so
	 * surviving items keep their indexes; the flag array must have exactly one entry per item or
	 * an AssertionError is thrown. The key map stays null here and is built on first use.
	 */
	public IndexedObjectList(IndexedObjectList queue, boolean[] indexesToKeep) {
		this.items = (ArrayList<Serializable>) queue.items.clone();
		final int size = indexesToKeep.length;
		if (size != this.items.size()) {
			throw new AssertionError();
		}
		for (int i = 0; i < size; ++i) {
			if (!indexesToKeep[i]) {
				this.items.set(i, null);
			}
		}
	}

	/**
	 * Builds the map if needed, then returns the stored index for the item's key or appends the
	 * item; for example, with two items present, a new key is stored at index 2.
	 */
	protected int addOrGetIndex(Serializable object) {
		buildIndex();
		String key = keyOf(object);
		int index;
		if (!this.indexByKey.containsKey(key)) {
			this.items.add(object);
			index = this.items.size() - 1;
			this.indexByKey.put(key, index);
		} else {
			Integer indexObj = this.indexByKey.get(key);
			index = (indexObj != null) ? indexObj : 0;
		}
		return index;
	}

	protected int indexOf(String key) {
		buildIndex();
		Integer index = this.indexByKey.get(key);
		return (index != null) ? index : -1;
	}

	protected Serializable get(int index) {
		// Out-of-range indexes, including the -1 that indexOf returns for an unknown key, yield
		// null rather than throwing.
		return (index < 0 || index >= this.items.size()) ? null : this.items.get(index);
	}

	public int size() {
		return this.items.size();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Only the item list is restored; on an instance made with the no-argument constructor the
		// key map is still null and is rebuilt from these items on the next lookup.
		this.items = (ArrayList<Serializable>) in.readObject();
	}

	private void buildIndex() {
		if (this.indexByKey == null) {
			this.indexByKey = new HashMap<String, Integer>();
			for (int i = 0, size = this.items.size(); i < size; ++i) {
				String key = keyOf(this.items.get(i));
				// Items whose key is null are kept in the list but cannot be found by key.
				if (key != null) {
					this.indexByKey.put(key, i);
				}
			}
		}
	}

	abstract protected String keyOf(Serializable object);

	public void truncate(int newSize) {
		// Walks down from the end so each removal is of the last element; keys leave the map only
		// if it has already been built.
		for (int i = this.items.size(); i > newSize; --i) {
			Serializable object = this.items.get(i - 1);
			if (object != null) {
				if (this.indexByKey != null) {
					this.indexByKey.remove(keyOf(object));
				}
			}
			this.items.remove(i - 1);
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		try {
			out.writeObject(this.items);
		} catch (IOException ex) {
			throw ex;
		}
	}

}
