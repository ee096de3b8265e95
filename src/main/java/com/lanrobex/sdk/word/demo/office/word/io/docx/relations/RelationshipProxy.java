/*
 * Builds an element named tagName whose content is handled by a RelationshipElement created under
 * realTag with the same document handler.
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.relations;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;

/** Wraps a relationship element under another tag name. */
public class RelationshipProxy extends Element2 {
	public RelationshipProxy(String tagName, String realTag,
			DocumentHandler handler) {
		super(tagName, new RelationshipElement(realTag, handler));
	}
}
