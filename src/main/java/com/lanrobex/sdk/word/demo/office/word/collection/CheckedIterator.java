/*
 * Extends Iterator with two boolean queries, isExhausted and hasMarker.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import java.util.Iterator;

public interface CheckedIterator extends Iterator {

	public boolean isExhausted();

	public boolean hasMarker();

}
