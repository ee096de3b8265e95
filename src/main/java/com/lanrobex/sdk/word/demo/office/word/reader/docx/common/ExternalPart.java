/*
 * Builds a ChildRule for the given URI and processor, always passing -1 as its first argument.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.docx.common;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;

public class ExternalPart extends ChildRule {

	public ExternalPart(String uri, ElementProcessor callback) {
		super(-1, uri, callback);
	}
	
	
	
}
