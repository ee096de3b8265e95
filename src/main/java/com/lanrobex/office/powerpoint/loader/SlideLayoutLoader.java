package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.SlideLayoutParser;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads a slide layout part with SlideLayoutParser and its relationships part with RelationshipsParser.
 */
public class SlideLayoutLoader extends PartLoader {

	public SlideLayoutLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		SlideLayoutParser handler = new SlideLayoutParser();
		parse(partName, handler);
		return handler;
	}
}
