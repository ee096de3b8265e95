/*
 * Extends ListIterator with one more boolean query, hasPreviousCursor.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import java.util.ListIterator;

public interface BidiCursor extends ListIterator {

	public boolean hasPreviousCursor();

}
