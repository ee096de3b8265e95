package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.ChartSpaceHandler;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads a chart part with ChartSpaceHandler and its relationships part with RelationshipsParser.
 */
public class ChartLoader extends PartLoader {

	public ChartLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		ChartSpaceHandler handler = new ChartSpaceHandler();
		parse(partName, handler);
		return handler;
	}
}
