package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.property.FillRegistry;

/**
 * Gives lookup of fill records by integer identifier.
 */
public interface RecordLookup {
	/**
	 * Retrieves a record by identifier.
	 * 
	 * @param id
	 *            the record identifier to search for
	 * @return the record having the specified identifier
	 */
	FillRegistry getRecord(int id);
}
