/*
 * Base for header and footer parts. It keeps the path of the part's zip entry and opens that entry
 * on demand, while subclasses supply the element handler for its content.
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.headerfooter;

import com.lanrobex.sdk.word.demo.office.xml.Namespace;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations.DocumentRelations;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.parts.XmlPart;

import java.io.InputStream;
import java.util.zip.ZipFile;

/** 关联的部分，主要是指页眉页脚*/
public abstract class RelatedPart extends XmlPart {
	public RelatedPart(ZipFile zip, DocumentRelations locator, DocumentHandler handler,
			String target) throws Exception {
		super(zip, locator);
		this.target = target;
	}

	@Override
	public Namespace getRootPart() {
		return resolveRootPart(-1);
	}

	@Override
	public InputStream openStream() throws Exception {
		// A null target gives a null stream rather than an exception, so the result of this method
		// can be null.
		return target != null ? openEntry(target) : null;
	}

	/** Stream target */
	String target;
}
