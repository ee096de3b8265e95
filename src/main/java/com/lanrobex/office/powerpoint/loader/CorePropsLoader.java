package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.CorePropertiesHandler;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads the core properties part with CorePropertiesHandler and its relationships part with RelationshipsParser.
 */
public class CorePropsLoader extends PartLoader {

	public CorePropsLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		CorePropertiesHandler handler = new CorePropertiesHandler();
		parse(partName, handler);
		return handler;
	}
}
