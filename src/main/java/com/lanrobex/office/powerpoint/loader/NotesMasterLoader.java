package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.NotesMasterHandler;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads a notes master part with NotesMasterHandler and its relationships part with RelationshipsParser.
 */
public class NotesMasterLoader extends PartLoader {

	public NotesMasterLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		NotesMasterHandler handler = new NotesMasterHandler();
		parse(partName, handler);
		return handler;
	}
}
