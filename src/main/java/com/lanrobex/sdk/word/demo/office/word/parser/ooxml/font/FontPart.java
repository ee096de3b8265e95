/*
 * Supplies the font table part of a package: it finds the part through the document's
 * relationships, opens it from the zip file, and exposes a FontTable as the root element
 * processor.
 */
package com.lanrobex.sdk.word.demo.office.word.parser.ooxml.font;

import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.parts.XmlPart;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations.DocumentRelations;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.PartNotFoundException;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class FontPart extends XmlPart {
	protected FontTable fontTable;
	
	public FontPart(
			ZipFile zipFile,
			DocumentRelations partResolver,
			LoadContext loadContext,
			XmlContentHandler.ParserListener parserListener)
		throws Exception {
		super(zipFile, partResolver);
		
		// The table is built once here and returned by every getContent call.
		fontTable = new FontTable(loadContext, parserListener);
	}

	@Override
	public ElementProcessor getContent() {
		return fontTable;
	}

	@Override
	public Namespace getRootPart() {
		return findNamespaceByIndex(-1);
	}

	@Override
	public InputStream openStream() throws Exception {
		String target;
		
		// The entry is found by the fontTable relationship type, not by a fixed entry name.
		target = relations.getTargetOfType("fontTable");
		// A part whose relationship gives no target cannot be opened and fails with a part-not-found
		// error.
		if (target == null)
			throw new PartNotFoundException();
		return openEntry(target);
	}
}
