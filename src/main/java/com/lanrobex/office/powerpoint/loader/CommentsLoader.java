package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.CommentListHandler;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads a comments part with CommentListHandler and its relationships part with RelationshipsParser.
 */
public class CommentsLoader extends PartLoader {

	public CommentsLoader(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		CommentListHandler handler = new CommentListHandler();
		parse(partName, handler);
		return handler;
	}
}
