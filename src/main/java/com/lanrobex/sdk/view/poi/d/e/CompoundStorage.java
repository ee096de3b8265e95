package com.lanrobex.sdk.view.poi.d.e;

import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A storage (directory) of an OLE2 compound file: its streams and sub-storages by name.
 */
public class CompoundStorage {

	private final String name;
	// a CompoundStorage for a storage, the stream's bytes for a stream
	private final Map<String, Object> entries = new LinkedHashMap<String, Object>();

	CompoundStorage(String name) {
		this.name = name;
	}

	void add(String entryName, Object entry) {
		entries.put(entryName, entry);
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the names of the streams and storages held here, in directory order
	 */
	public Set<String> getEntryNames() {
		return entries.keySet();
	}

	/**
	 * Gets an entry by name.
	 *
	 * @return a {@link CompoundStorage} for a storage, a {@link CompoundStreamInput} over the data for a stream
	 * @throws FileNotFoundException when there is no entry of that name
	 */
	public Object getEntry(String entryName) throws FileNotFoundException {
		Object entry = entries.get(entryName);
		if (entry == null) {
			throw new FileNotFoundException(entryName);
		}
		if (entry instanceof byte[]) {
			return new CompoundStreamInput((byte[]) entry);
		}
		return entry;
	}

	/**
	 * Opens a stream by name.
	 *
	 * @throws FileNotFoundException when there is no stream of that name
	 */
	public CompoundStreamInput openStream(String streamName) throws FileNotFoundException {
		Object entry = entries.get(streamName);
		if (!(entry instanceof byte[])) {
			throw new FileNotFoundException(streamName);
		}
		return new CompoundStreamInput((byte[]) entry);
	}
}
