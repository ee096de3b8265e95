/*
 * Holds indexed item entries plus position, format and visibility, filled once by a builder that
 * copies its four fields into a new instance. Position and visibility fall back to Right and true
 * when unset, while format and items may be null.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EffectRegistry;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.ReflectionDirection;

import java.util.List;

public class ItemTable {

	private EnumValue<ReflectionDirection> position;
	
	private List<ItemEntry> items;

	private EffectRegistry format;

	private BooleanValue visible;

	public ReflectionDirection getPosition() {
		return (position != null ? position.getValue() : ReflectionDirection.Right);
	}

	public EffectRegistry getFormat() {
		return format;
	}

	public boolean isVisible() {
		return (visible != null ? visible.getValue() : true);
	}

	public List<ItemEntry> getItems() {
		return items;
	}

	/**
	 * Linear scan returning the first entry whose index matches, so later duplicates are never
	 * found; returns null when items is null or nothing matches.
	 */
	public TextRegistry findItemData(int index) {
		if (items != null)
			for (ItemEntry entry : items)
				if (entry.getIndex() == index) {
					return entry.getData();
				}
		return null;
	}

	public static class ItemTableBuilder {
		private EnumValue<ReflectionDirection> position;

		private List<ItemEntry> items;

		private EffectRegistry format;

		private BooleanValue visible;

		public ItemTableBuilder setPosition(
				EnumValue<ReflectionDirection> position) {
			this.position = position;
			return this;
		}

		public ItemTableBuilder setItems(List<ItemEntry> items) {
			this.items = items;
			return this;
		}

		public ItemTableBuilder setFormat(EffectRegistry format) {
			this.format = format;
			return this;
		}

		public ItemTableBuilder setVisible(BooleanValue visible) {
			this.visible = visible;
			return this;
		}

		public ItemTable build() {
			ItemTable item = new ItemTable();
			item.position = position;
			// The caller's list is shared, not copied, so later changes to it show up in this
			// table.
			item.items = items;
			item.format = format;
			item.visible = visible;
			return item;
		}
	}
}
