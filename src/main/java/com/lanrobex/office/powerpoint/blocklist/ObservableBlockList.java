/*
 * Extends BlockList with an optional Listener that is told about each non-null element that
 * elementAt returns; because get delegates to elementAt, reads through get are reported too.
 * writeExternal appends the listener after the list data, and readExternal reads it back in that
 * order.
 */
package com.lanrobex.office.powerpoint.blocklist;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class ObservableBlockList<T extends Serializable> extends BlockList<T> {

	private Listener<T> listener;

	/**
	 * Public no-argument constructor, which Externalizable deserialization calls before
	 * readExternal restores the listener.
	 */
	public ObservableBlockList() {

	}
	
	public ObservableBlockList(Listener<T> listener) {
		this.listener = listener;
	}

	public interface Listener<T> {

		public void onElementRead(T t);

	}

	@Override
	public T elementAt(int offset) {
		T element = super.elementAt(offset);
		if (element != null && listener != null) {
			// A list made with the no-argument constructor has a null listener, so a successful
			// read then reports nothing.
			listener.onElementRead(element);
		}
		return element;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);
		listener = (Listener<T>) in.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(listener);
	}

}
