/*
 * Parses a single package part with SAX into a ViewPropertiesHandler and returns that handler so
 * its getters can be read.
 */
package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.ViewPropertiesHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads the view properties part with ViewPropertiesHandler; it never reads a relationships part.
 */
public class HandoutMasterPartLoader extends PartLoader {

	public HandoutMasterPartLoader(final ZipFile file) {
		super(file);
	}

	/**
	 * 创建内容处理Handler, 此Handler将处理相应的内容，并将解析结果存起来(可以通过Handler getters方法得到).
	 */
	@Override
	public DefaultHandler createPartHandler(final String partName)
			throws ParserConfigurationException, SAXException, IOException {
		// Factory, handler and parser are all new on each call. The two configuration calls may
		// run in either order, as long as both come before newSAXParser.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		ViewPropertiesHandler handler = new ViewPropertiesHandler();
		disableExternalEntities(factory);
		factory.setNamespaceAware(true);
		SAXParser parser = factory.newSAXParser();
		InputStream is = openStream(partName);
		parser.parse(is, handler);
		is.close();
		return handler;
	}

	@Override
	public DefaultHandler createRelationshipsHandler(
			final String partName) throws ParserConfigurationException,
			SAXException, IOException {
		// Callers always get null here rather than a handler, so anything that reads the result
		// has to check for null before using it.
		return null;
	}

	// 不加载外部实体; 解析器不支持这些特性时保持默认
	private static void disableExternalEntities(SAXParserFactory factory) {
		// An unsupported feature makes setFeature throw. The catch drops the exception, and the
		// factory keeps its defaults for each feature that was not set.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException | SAXException e) {
			// 保持默认
		}
	}
}
