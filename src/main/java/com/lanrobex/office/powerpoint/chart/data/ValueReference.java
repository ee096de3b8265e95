/*
 * Reference to string chart data. The table comes from the base class and needs a cache provider.
 * Row reads go through readValue, which throws UnsupportedOperationException here, so a subclass
 * must override it before rows are read.
 */
package com.lanrobex.office.powerpoint.chart.data;

import com.lanrobex.office.powerpoint.chart.cache.CacheProviderImpl;
import com.lanrobex.office.powerpoint.chart.cache.StringData;

public class ValueReference extends BaseDataReference<StringData> {

	@Override
	protected StringData getValue(RowIndex rowIndex) {
		return readValue(rowIndex);
	}

	public ValueReference(DataSourceHolder owner, String reference,
			CacheProviderImpl<StringData> valueSource) {
		super(owner, reference, valueSource);
	}

	public ValueReference(DataSourceHolder owner, String reference) {
		super(owner, reference);
	}

	protected StringData readValue(RowIndex rowIndex) {
		throw new UnsupportedOperationException();
	}

	

}
