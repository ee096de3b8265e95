package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.ContentTypesHandler2;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads the content types part with ContentTypesHandler2 and its relationships part with RelationshipsParser.
 */
public class ContentTypesLoader extends PartLoader {

	public ContentTypesLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		ContentTypesHandler2 handler = new ContentTypesHandler2();
		parse(partName, handler);
		return handler;
	}
}
