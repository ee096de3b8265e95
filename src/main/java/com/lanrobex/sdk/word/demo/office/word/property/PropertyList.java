package com.lanrobex.sdk.word.demo.office.word.property;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Property value representing a list of values. All items stored within a list must implement Copyable interface.
 */
public class PropertyList extends PropertyValue {

	/**
	 * Serialization version.
	 */
	private static final long	serialVersionUID	= -6064899620691623830L;	
	
	/**
	 * Array that holds the list items.
	 */
	protected ArrayList items;
	
	/**
	 * Creates new instance of PropertyList.
	 * 
	 * @param list
	 *            ArrayList that is used as the internal list.
	 */
	public PropertyList(final ArrayList list) {
		// A null list leaves items null, and every other method then throws.
		if (list != null) {
			items = list;
		}
	}

	@Override
	public boolean isEqualTo(final PropertyValue other) {
		if (other instanceof PropertyList) {
			PropertyList otherList = (PropertyList) other;
			// Lists of different sizes are never equal. Items are compared in order using equals.
			if (this.items.size() == otherList.size()) {
				Iterator myItr = this.items.iterator();
				Iterator otherItr = otherList.items.iterator();
				while (myItr.hasNext()) {
					if (!((Copyable) myItr.next()).equals((Copyable) otherItr.next())) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	public Object getObject(int loop){
		return this.items.get(loop);
	}
	/**
	 * Returns copies of the property items in a new ArrayList.
	 */
	public ArrayList copyItems() {
		// Each item is cloned through Copyable, so the caller can change the result without
		// affecting this list.
		ArrayList result = new ArrayList();
		Iterator itr = this.items.iterator();
		while (itr.hasNext()) {
			result.add(((Copyable) itr.next()).clone());
		}
		return result;
	}

	/**
	 * Returns the item at given position.
	 * 
	 * @param loop
	 *            position of item
	 */
	public Copyable getItem(final int loop) {
		return (Copyable) this.items.get(loop);
	}

	/**
	 * Returns the size of the list.
	 */
	public int size() {
		return this.items.size();
	}

	/**
	 * Returns string representation. It contains the class simple name and the <code>toString()</code> representation
	 * of the list items.
	 */
	@Override
	public String toString() {
		String str = this.getClass().getSimpleName() + "[";
		Iterator iter = this.items.iterator();
		while (iter.hasNext()) {
			// Items are joined with no separator.
			str += ((Copyable) iter.next()).toString();
		}

		return str + "]";
	}
}
