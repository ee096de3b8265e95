/*
 * Adds nothing to Element2; both constructors just forward the tag name and the optional namespace
 * index.
 */
package com.lanrobex.sdk.word.demo.office.xml;

public abstract class AbstractElement extends Element2 {

	public AbstractElement(int namespaceIndex, String tagName) {
		super(namespaceIndex, tagName);
	}

	public AbstractElement(String tagName) {
		super(tagName);
	}

}
