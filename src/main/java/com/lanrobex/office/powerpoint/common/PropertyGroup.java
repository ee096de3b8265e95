/*
 * Names the groups of properties, each with a label string and a numeric code. The codes run 0, 1,
 * 3, 4, 5, with 2 unused.
 */
package com.lanrobex.office.powerpoint.common;

public enum PropertyGroup {

	SpanProperties("spanProperties", 0),

	ParagraphProperties("paragraphProperties", 1),

	TableCellProperties("cellProperties", 3),

	TableRowProperties("tableRowProperties", 4),

	TableProperties("tableProperties", 5);

	private String label;
	private int code;

	private PropertyGroup(String label, int code) {
		this.label = label;
		this.code = code;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Enum constants are shared singletons, so these setters change the label or code for every
	 * user of that constant.
	 */
	public void setLabel(String newLabel) {
		this.label = newLabel;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int newCode) {
		this.code = newCode;
	}

}
