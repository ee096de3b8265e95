package com.lanrobex.sdk.word.demo.office.xml;

/**
 * The name of a part of the package, as a relationship's target gives it.
 */
public class PartName {

	protected String name;

	public PartName(String name) {
		this.name = name;
	}

	public String getPath() {
		return name;
	}
}
