package com.lanrobex.sdk.view.excel.util;

/**
 * File formats supported by the view: .xls, .xlsx and .csv.
 */

public enum FileFormat {
	XLS(1), XLSX(2), CSV(3);

	/** A numeric code for the format. */
	private int code;

	/**
	 * Constructor for the format.
	 * 
	 * @param n
	 *            The code for the type
	 */

	FileFormat(int n) {
		this.code = n;
	}

	/** Gets the numeric code of the format. */

	public int getCode() {
		return code;
	}

	/** Returns the normal extension (including the leading period). */

	public String getExtension() {
		String extension = null;
		// The codes are 1 to 3, matching the constants above; any other code yields ".xlsx".
		switch (code) {
		case 1:
			extension = ".xls";
			break;
		case 2:
			extension = ".xlsx";
			break;
		case 3:
			extension = ".csv";
			break;
		default:
			extension = ".xlsx";
			break;
		}
		return extension;
	}
}
