package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.PartRootHandler;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads a custom XML part with PartRootHandler and its relationships part with RelationshipsParser.
 */
public class CustomXmlLoader extends PartLoader {

	public CustomXmlLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		PartRootHandler handler = new PartRootHandler();
		parse(partName, handler);
		return handler;
	}
}
