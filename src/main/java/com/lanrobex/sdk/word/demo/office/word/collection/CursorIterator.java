/*
 * Extends Iterator with one query, currentIndex, that returns an int.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import java.util.Iterator;

public interface CursorIterator extends Iterator {

	public int currentIndex();

}
