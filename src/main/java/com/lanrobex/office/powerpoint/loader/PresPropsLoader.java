package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.PresentationPrParser;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads the presentation properties part with PresentationPrParser and its relationships part with RelationshipsParser.
 */
public class PresPropsLoader extends PartLoader {

	public PresPropsLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		PresentationPrParser handler = new PresentationPrParser();
		parse(partName, handler);
		return handler;
	}
}
