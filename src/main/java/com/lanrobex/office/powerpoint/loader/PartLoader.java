package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.RelationshipsParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads one kind of part from the package zip. Each subclass names the SAX handler for its part;
 * the handler is returned after parsing and holds the element tree.
 */
public abstract class PartLoader {

	protected ZipFile zipFile;

	public PartLoader(final ZipFile file) {
		this.zipFile = file;
	}

	/**
	 * Parses the part and returns its handler.
	 */
	public abstract DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException;

	/**
	 * Parses the relationships part of the part ("dir/_rels/name.rels") and returns its handler.
	 */
	public DefaultHandler createRelationshipsHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		RelationshipsParser handler = new RelationshipsParser();
		int index = partName.lastIndexOf("/");
		CharSequence path = partName.subSequence(0, index + 1);
		CharSequence relName = partName.subSequence(index + 1, partName.length());

		StringBuilder relPath = new StringBuilder();
		relPath.append(path).append("_rels/").append(relName).append(".rels");
		parse(relPath.toString(), handler);
		return handler;
	}

	public DefaultHandler loadPart(final String partName) throws ParserConfigurationException, SAXException, IOException {
		return createPartHandler(partName);
	}

	public DefaultHandler loadRelationships(final String partName) throws ParserConfigurationException, SAXException, IOException {
		return createRelationshipsHandler(partName);
	}

	/**
	 * Opens the zip entry of the part; the name is the entry name, without a leading "/". A
	 * missing entry throws an IOException naming it.
	 */
	protected InputStream openStream(final String partName) throws IOException {
		ZipEntry entry = zipFile.getEntry(partName);
		if (entry == null) {
			throw new IOException("No part " + partName);
		}
		return zipFile.getInputStream(entry);
	}

	/**
	 * Parses the entry with a namespace-aware parser that reads no external entities.
	 */
	protected void parse(final String partName, final DefaultHandler handler) throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException | SAXException e) {
		}
		SAXParser parser = factory.newSAXParser();
		InputStream is = openStream(partName);
		try {
			parser.parse(is, handler);
		} finally {
			is.close();
		}
	}
}
