/*
 * Parses package parts with SAX. createPartHandler runs a GuideHandler over the named part, and
 * createRelationshipsHandler runs a RelationshipsParser over the part's relationships entry when
 * the ZIP holds one. The inherited zipFile is checked for that entry before any stream is opened,
 * so a part with no relationships yields null instead of an attempt to open a missing entry.
 */
package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.GuideHandler;
import com.lanrobex.office.powerpoint.drawingml.base.RelationshipsParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OptionalRelsPartLoader extends PartLoader {

	public OptionalRelsPartLoader(final ZipFile file) {
		super(file);
	}

	/**
	 * 创建内容处理Handler, 此Handler将处理相应的内容，并将解析结果存起来(可以通过Handler getters方法得到).
	 */
	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		GuideHandler handler = new GuideHandler();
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
	public DefaultHandler createRelationshipsHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		RelationshipsParser handler = new RelationshipsParser();
		// 关系部件路径: <目录>/_rels/<文件名>.rels
		int index = partName.lastIndexOf("/");
		// Example: "ppt/slideLayouts/layout2.xml" gives "ppt/slideLayouts/_rels/layout2.xml.rels".
		CharSequence path = partName.subSequence(0, index + 1);
		CharSequence relName = partName.subSequence(index + 1, partName.length());

		StringBuilder relPath = new StringBuilder();
		relPath.append(path).append("_rels/").append(relName).append(".rels");

		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		disableExternalEntities(factory);
		SAXParser parser = factory.newSAXParser();
		// 关系部件可能不存在, 此时返回null
		boolean hasNext = (zipFile.getEntry(relPath.toString())) != null;
		if (hasNext) {
			InputStream is = openStream(relPath.toString());
			parser.parse(is, handler);
			is.close();
		} else {
			// Null is the only signal of a missing relationships part. Callers have to tell it
			// apart from a handler that was parsed but found no relationships.
			handler = null;
		}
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
