/*
 * Declares a serializable list addressed by integer offsets: inserting elements or space at an
 * offset, removing or clearing offset ranges, locating element starts, counting within a range,
 * and iterating from an offset.
 */
package com.lanrobex.office.powerpoint.blocklist;

import java.io.Serializable;

public interface PositionalList<T> extends Serializable{
	public void insert(T data, int offset);

	public void insertSpace(int position, int count);

	public void removeRange(int start, int end);
	
	public void clearRange(int start, int end);
	
	public int previousStart(int offset);

	public int startOf(int offset);

	public int countInRange(int start, int end);

	public OffsetListIterator<T> iteratorAt(int offset);
	
	public boolean isEmpty();
	
	public T get(int offset);
}
