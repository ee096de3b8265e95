package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.HandoutMasterHandler2;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads a handout master part with HandoutMasterHandler2 and its relationships part with RelationshipsParser.
 */
public class HandoutMasterLoader extends PartLoader {

	public HandoutMasterLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		HandoutMasterHandler2 handler = new HandoutMasterHandler2();
		parse(partName, handler);
		return handler;
	}
}
