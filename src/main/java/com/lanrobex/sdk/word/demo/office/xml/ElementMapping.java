package com.lanrobex.sdk.word.demo.office.xml;

/**
 * Gives the namespace with this URI a fixed index, so that processors can name it by index.
 */
public class ElementMapping {
	public String uri;
	public int index;

	public ElementMapping(String uri, int index) {
		this.uri = uri;
		this.index = index;
	}
}
