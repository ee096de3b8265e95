package com.lanrobex.sdk.word.demo.office.word.io.docx.numbering;

import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;

import java.util.HashMap;

/** Provides the root element for the numbering part. It offers two
entry points for abstract numbering definitions and list definitions. */
public class NumberingRootElement extends Element2 {
	/**
	 * Both child handlers are created once and reused for every matching element in the part.
	 */
	public NumberingRootElement(DocumentHandler handler) {
		super("numbering");

		HashMap<String, ElementProcessor> children = new HashMap<String, ElementProcessor>();
		children.put("abstractNum", new AbstractNumberingElement(handler));
		children.put("num", new NumElement(handler));

		// Key -1 puts these children under the namespace at index -1, the same index the parts use
		// for their root namespace.
		mappings.put(-1, children);
	}
}
