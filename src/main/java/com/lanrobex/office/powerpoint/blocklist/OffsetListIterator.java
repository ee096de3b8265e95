/*
 * A ListIterator that can also report the offset of its current position.
 */
package com.lanrobex.office.powerpoint.blocklist;

import java.util.ListIterator;

public interface OffsetListIterator<T> extends ListIterator<T> {

	public int currentOffset();

}
