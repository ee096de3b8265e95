/*
 * Checked exception for failures while reading chart data, as declared by getTable and by
 * WorkbookSource.getRow; each constructor passes its arguments to the matching Exception
 * constructor.
 */
package com.lanrobex.office.powerpoint.chart.data;

public class DataException extends Exception{

	private static final long serialVersionUID = -7558992017625556214L;

	public DataException() {
		super();
	}

	public DataException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public DataException(String detailMessage) {
		super(detailMessage);
	}

	public DataException(Throwable throwable) {
		super(throwable);
	}

	

}
