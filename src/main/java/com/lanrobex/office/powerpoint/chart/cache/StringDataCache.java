package com.lanrobex.office.powerpoint.chart.cache;

/**
 * Provides a cache table holding a single string data element at index 0.
 */
public class StringDataCache extends CacheProviderImpl<StringData> {
	public StringDataCache(StringData data) {
		// The anonymous subclass stores data at index 0, which is where getStringData reads from.
		this(new StringCache() {
			{
				put(0, data);
			}
		});
	}

	public StringDataCache(StringCache table) {
		super(table);
	}
}
