/*
 * Parses one relationship entry. enterElement requires an id attribute and records both type and
 * id. exitElement first runs the block container's own exit handling and then stores the pair on
 * the parent object through setProperty, with type as the key.
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.relations;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.BlockContainerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;

import org.xml.sax.Attributes;

/** Provides parsing and linkage for relationship elements. */
public class RelationshipElement extends BlockContainerHandler {
	public RelationshipElement(String tagName, DocumentHandler handler) {
		super(tagName, handler);
	}

	@Override
	protected void exitElement(XmlContentHandler handler)
			throws ParseException2 {
		super.exitElement(handler);

		// The id is the value and the type is the key. The type can be null when the type
		// attribute is absent.
		parentRef.get().setProperty(type,
				id);

	}

	@Override
	public void enterElement(String url, Attributes attrs,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(url, attrs, handler);

		if (getAttribute(attrs, "id", handler) == null)
			throw new ParseException2();
		this.type = getAttribute(attrs, "type", handler);
		this.id = getAttribute(attrs, "id", handler);
	}

	protected String id;
	protected String type;
}
