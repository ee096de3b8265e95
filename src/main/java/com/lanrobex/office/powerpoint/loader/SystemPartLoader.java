/*
 * Parses package parts with SAX. createPartHandler passes the named part through a SlideParser,
 * and createRelationshipsHandler passes the part's _rels entry through a RelationshipsParser. Both
 * methods configure a fresh namespace-aware factory with external entities off where supported,
 * parse the whole stream, close it and return the handler whose getters hold the results.
 */
package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.RelationshipsParser;
import com.lanrobex.office.powerpoint.drawingml.base.SlideParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SystemPartLoader extends PartLoader {

	public SystemPartLoader(final ZipFile file) {
		super(file);
	}

	/**
	 * 创建内容处理Handler, 此Handler将处理相应的内容，并将解析结果存起来(可以通过Handler getters方法得到).
	 */
	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		SlideParser handler = new SlideParser();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		disableExternalEntities(factory);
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
		// Asks the JVM for a garbage collection before each relationships parse. The JVM may treat
		// this only as a hint, and nothing below depends on it running.
		System.gc();
		RelationshipsParser handler = new RelationshipsParser();

		// 关系部件路径: <目录>/_rels/<文件名>.rels
		int index = partName.lastIndexOf("/");
		// Taking index + 1 keeps the slash in the directory prefix and leaves just the file name
		// for the suffix. For example, "ppt/slideMasters/slideMaster1.xml" splits into
		// "ppt/slideMasters/" and "slideMaster1.xml".
		CharSequence path = partName.subSequence(0, index + 1);
		CharSequence relName = partName.subSequence(index + 1,
				partName.length());

		StringBuilder relPath = new StringBuilder();
		relPath.append(path).append("_rels/").append(relName).append(".rels");

		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		disableExternalEntities(factory);
		SAXParser parser = factory.newSAXParser();
		InputStream is = openStream(relPath.toString());
		parser.parse(is, handler);
		is.close();
		return handler;
	}

	// 不加载外部实体; 解析器不支持这些特性时保持默认
	private static void disableExternalEntities(SAXParserFactory factory) {
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException | SAXException e) {
			// 保持默认
		}
	}
}
