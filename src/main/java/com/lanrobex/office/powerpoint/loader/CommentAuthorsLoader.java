package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.CommentAuthorsHandler;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads the comment authors part with CommentAuthorsHandler and its relationships part with RelationshipsParser.
 */
public class CommentAuthorsLoader extends PartLoader {

	public CommentAuthorsLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		CommentAuthorsHandler handler = new CommentAuthorsHandler();
		parse(partName, handler);
		return handler;
	}
}
