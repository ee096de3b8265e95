/*
 * Property holding a list of Duplicable items, compared element by element.
 */
package com.lanrobex.office.powerpoint.property;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListValue<T extends Duplicable> implements Property {
	protected List<T> items;

	private static final long serialVersionUID = 7099267587748802728L;

	public ListValue(List<T> items) {
		// A null list throws NullPointerException; a non-null list is kept by reference, so later
		// changes by the caller show through.
		this.items = Preconditions.checkNotNull(items);
	}

	@Override
	public boolean matches(Property otherValue) {
		if (otherValue instanceof ListValue<?>) {
			ListValue<?> otherList = (ListValue<?>) otherValue;

			// Two lists match when both are ListValue of the same size with pairwise equal items
			// in order, compared with equals rather than matches; two empty lists match.
			if (items.size() == otherList.size()) {
				Iterator<T> i = items.iterator();
				Iterator<?> j = otherList.items.iterator();

				while (i.hasNext()) {
					if (!i.next().equals(j.next())) {
						return false;
					}
				}

				return true;
			}
		}

		return false;
	}

	public List<T> getItems() {
		// Returns a new ArrayList, so changes to the result do not reach the stored list.
		List<T> result = new ArrayList<T>();
		for (T item : items) {
			result.add(item);
		}
		return result;
	}

	public T get(int i) {
		return items.get(i);
	}

	public int size() {
		return items.size();
	}
}
