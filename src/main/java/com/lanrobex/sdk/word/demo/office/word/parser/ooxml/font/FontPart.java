package com.lanrobex.sdk.word.demo.office.word.parser.ooxml.font;

import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.word.parser.ooxml.part.ZipPart;
import com.lanrobex.sdk.word.demo.office.word.parser.ooxml.relationship.PartResolver;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.MissingNameException;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class FontPart extends ZipPart {
	protected FontTable fontTable;
	
	public FontPart(
			ZipFile zipFile,
			PartResolver partResolver,
			LoadContext loadContext,
			XmlContentHandler.ParserListener parserListener)
		throws Exception {
		super(zipFile, partResolver);
		
		fontTable = new FontTable(loadContext, parserListener);
	}

	@Override
	public ElementProcessor rootProcessor() {
		return fontTable;
	}

	@Override
	public Namespace rootNamespace() {
		// The root namespace is the one the handler maps to index -1.
		return findNamespaceByIndex(-1);
	}

	@Override
	public InputStream openStream() throws Exception {
		String target;
		
		target = resolver.getTarget();
		// A part whose relationship gives no target cannot be opened and fails with a missing-name
		// error.
		if (target == null)
			throw new MissingNameException();
		return openEntry(target);
	}
}
