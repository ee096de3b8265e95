/*
 * Records a modification count when constructed, so subclasses can fail fast with
 * ConcurrentModificationException once the count changes.
 */
package com.lanrobex.sdk.word.demo.office.units;

import java.util.ConcurrentModificationException;

public abstract class AbstractIterator {
	/**
	 * Runs during the superclass constructor, so the subclass's computeModCount cannot rely on the
	 * subclass's own fields yet.
	 */
	private final int expectedModCount = computeModCount();
	protected AbstractIterator() {
		
	}
	protected final void checkModCount() {
		if (expectedModCount != computeModCount()) {
			 throw new ConcurrentModificationException();
		}
	}
	protected abstract int computeModCount();
}
