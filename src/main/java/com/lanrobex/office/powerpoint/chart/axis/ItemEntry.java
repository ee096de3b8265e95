/*
 * Pairs an integer index with a text registry; built once through the nested builder and without
 * setters, so both stay fixed, and data is null if setData never ran.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.property.TextRegistry;

public class ItemEntry {

	private int index;
	private TextRegistry data;

	public int getIndex() {
		return index;
	}

	public TextRegistry getData() {
		return data;
	}

	public static class ItemEntryBuilder {

		private TextRegistry data;
		private int index;

		public ItemEntryBuilder(int index) {
			this.index = index;
		}

		public ItemEntryBuilder setData(TextRegistry data) {
			this.data = data;
			return this;
		}

		public ItemEntry build() {
			ItemEntry item = new ItemEntry();
			item.index = index;
			item.data = data;
			return item;
		}
	}
}
