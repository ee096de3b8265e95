/*
 * Mutable map from int keys to Property values, on which subclasses restrict keys through accepts.
 * setProperty is the single write path and runs that check; copy builds a fresh map and fills it
 * through read, while toString renders entries with names from ConstantNameTable.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.source.PropertyMap;

public class PropertySet extends Property2 {
	private static final long serialVersionUID = 1969728616862648505L;

	protected PropertyMap properties = new PropertyMap(5);

	public void copyProperties(Property2 p, int[] set) {
		// Fills only gaps: a key already answered by getProperty here is kept, e.g. set {1, 2}
		// with key 1 present copies only key 2 from p.
		for (int pt : set) {
			if (this.getProperty(pt) == null) {
				final Property prop2 = p.getProperty(pt);
				if (prop2 != null)
					this.setProperty(pt, prop2);
			}
		}
	}

	@Override
	public Property2 copy() {
		final PropertySet copy = (PropertySet) super.copy();
		final int size = this.properties.size();
		// Replaces whatever map super.copy left, so later puts on the copy do not reach this set's
		// map.
		copy.properties = new PropertyMap(size);
		this.read(copy);
		return copy;
	}

	@Override
	public void read(PropertySet copy) {
		final int size = this.properties.size();
		for (int i = 0; i < size; i++) {
			final int key = this.properties.keyAt(i);
			final Property p = (Property) this.properties.valueAt(i);
			// Entries are shared between both sets, not duplicated.
			final Property dup = p;
			copy.properties.put(key, dup);
		}
	}

	@Override
	public final Property findProperty(int key) {
		return (Property) this.properties.get(key);
	}

	@Override
	public boolean isSimple() {
		return this.properties.size() == 0;
	}

	public boolean accepts(int key, Property p) {
		return true;
	}

	public void clear() {
		this.properties.clear();
	}

	public final void remove(int key) {
		this.properties.delete(key);
	}

	/**
	 * The same as setProperty.
	 */
	public final void put(int key, Property p) {
		setProperty(key, p);
	}

	public final void setProperty(int key, Property p) {
		// Values matched by Property.NULL_VALUE bypass accepts and are stored under any key;
		// others must pass accepts or raise IllegalArgumentException.
		if (!Property.NULL_VALUE.matches(p)) {
			if (accepts(key, p)) {
				this.properties.put(key, p);
			} else {
				throw new IllegalArgumentException("Wrong property.");
			}
		} else {
			this.properties.put(key, p);
		}
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		int size = this.properties.size();
		for (int i = 0; i < size; i++) {
			int key = this.properties.keyAt(i);
			Property p = (Property) this.properties.valueAt(i);
			String name = ConstantNameTable.getInstance().getName(key);
			if (name == null) {
				buffer.append(key);
			} else {
				buffer.append(name);
			}
			buffer.append("=");
			buffer.append(p.toString());
			buffer.append("\n");
		}
		return buffer.toString();
	}
}
