/*
 * Reference to numeric chart data. The table comes from the base class and needs a cache provider.
 * Row reads go through readValue, which throws UnsupportedOperationException here, so a subclass
 * must override it before rows are read.
 */
package com.lanrobex.office.powerpoint.chart.data;

import com.lanrobex.office.powerpoint.chart.cache.CacheProviderImpl;
import com.lanrobex.office.powerpoint.chart.cache.NumberData;

public class NumberReference extends BaseDataReference<NumberData> {

	@Override
	protected NumberData getValue(RowIndex rowIndex) {
		return readValue(rowIndex);
	}

	public NumberReference(DataSourceHolder owner, String reference,
			CacheProviderImpl<NumberData> valueSource) {
		super(owner, reference, valueSource);
	}

	public NumberReference(DataSourceHolder owner, String reference) {
		super(owner, reference);
	}

	protected NumberData readValue(RowIndex rowIndex) {
		throw new UnsupportedOperationException();
	}

}
