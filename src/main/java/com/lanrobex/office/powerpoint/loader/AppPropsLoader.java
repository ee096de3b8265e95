package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.PropertiesHandler;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads the extended (application) properties part with PropertiesHandler and its relationships part with RelationshipsParser.
 */
public class AppPropsLoader extends PartLoader {

	public AppPropsLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		PropertiesHandler handler = new PropertiesHandler();
		parse(partName, handler);
		return handler;
	}
}
