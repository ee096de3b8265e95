/*
 * Root element processor for a fonts element, whose font children are handed to the single
 * FontElement built here.
 */
package com.lanrobex.sdk.word.demo.office.word.parser.ooxml.font;

import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

public class FontTable extends Element2 {

	public FontTable(LoadContext loadContext,
			XmlContentHandler.ParserListener parserListener) {
		super("fonts", new FontElement(loadContext, parserListener));
	}

}
