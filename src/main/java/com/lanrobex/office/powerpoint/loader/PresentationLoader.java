package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.PresentationParser;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads the presentation part with PresentationParser and its relationships part with RelationshipsParser.
 */
public class PresentationLoader extends PartLoader {

	public PresentationLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		PresentationParser handler = new PresentationParser();
		parse(partName, handler);
		return handler;
	}
}
