/*
 * Reports each non-null value that valueAt finds to a listener, so lookups through get reach it
 * too; the listener is serialized after the base map's data.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.rangemap;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

/**
 * A {@link RangeMap} that reports every value it returns to a
 * {@link Listener}.
 */
public class TrackedRangeMap extends RangeMap {
	private Listener listener;

	public Object get(int index) {
		return valueAt(index);
	}

	public TrackedRangeMap() {
	}

	public TrackedRangeMap(Listener listener) {
		this.listener = listener;
	}

	public Serializable valueAt(int index) {
		Serializable value = super.valueAt(index);
		if (value != null) {
			this.listener.onValue(value);
		}
		return value;
	}

	/**
	 * Reads in the order writeExternal writes: base data first, then the listener.
	 */
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
		super.readExternal(input);
		this.listener = (Listener) input.readObject();
	}

	public void writeExternal(ObjectOutput output) throws IOException {
		super.writeExternal(output);
		output.writeObject(this.listener);
	}

	public static interface Listener {
		public void onValue(Object obj);
	}
}
