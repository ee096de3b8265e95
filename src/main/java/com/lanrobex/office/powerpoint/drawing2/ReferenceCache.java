/*
 * Three private holders share one get() method and differ only in how they retain their value:
 * weakly, softly or strongly.
 */
package com.lanrobex.office.powerpoint.drawing2;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class ReferenceCache {

	private interface ValueHolder<T> {
		T get();
	}

	private static class WeakValueHolder<T> implements ValueHolder<T> {

		/**
		 * get returns null once the collector has cleared a value that nothing else strongly
		 * references.
		 */
		private WeakReference<T> reference;

		public WeakValueHolder(T value) {
			reference = new WeakReference<T>(value);
		}

		@Override
		public T get() {
			return reference.get();
		}
	}

	private static class SoftValueHolder<T> implements ValueHolder<T> {

		/**
		 * Soft references are cleared only under memory pressure, and before an OutOfMemoryError
		 * is thrown.
		 */
		private SoftReference<T> reference;

		public SoftValueHolder(T value) {
			reference = new SoftReference<T>(value);
		}

		@Override
		public T get() {
			return reference.get();
		}
	}

	private static class StrongValueHolder<T> implements ValueHolder<T> {

		private T value;

		public StrongValueHolder(T value) {
			this.value = value;
		}

		@Override
		public T get() {
			return value;
		}
	}
}
