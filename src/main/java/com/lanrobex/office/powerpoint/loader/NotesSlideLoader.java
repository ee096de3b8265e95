package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.NotesHandler;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads a notes slide part with NotesHandler and its relationships part with RelationshipsParser.
 */
public class NotesSlideLoader extends PartLoader {

	public NotesSlideLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		NotesHandler handler = new NotesHandler();
		parse(partName, handler);
		return handler;
	}
}
