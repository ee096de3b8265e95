/*
 * Common base for references to chart data; it keeps the owner that supplies the data source, the
 * reference string and an optional cache provider. getTable works only when that provider was
 * given. Subclasses supply per-row reads through getValue.
 */
package com.lanrobex.office.powerpoint.chart.data;

import com.lanrobex.office.powerpoint.chart.cache.CacheProviderImpl;
import com.lanrobex.office.powerpoint.chart.cache.CacheTable;
import java.io.Serializable;

public abstract class BaseDataReference<T extends Serializable> implements Reference<T> {

	protected DataSourceHolder owner;
	
	protected String reference;
	
	protected CacheProviderImpl<T> valueSource;

	public BaseDataReference(DataSourceHolder owner, String reference) {
		this(owner, reference, null);
	}
	
	public BaseDataReference(DataSourceHolder owner, String reference, CacheProviderImpl<T> valueSource) {
		super();
		this.owner = owner;
		this.reference = reference;
		this.valueSource = valueSource;
	}


	
	@Override
	public CacheTable<T> getTable() throws DataException {
		// The two-argument constructor leaves the provider null, so such references have no table
		// to return.
		if(valueSource == null){
			throw new UnsupportedOperationException();
		}
		return valueSource.getTable();
	}

	protected abstract T getValue(RowIndex rowIndex);

	
}
