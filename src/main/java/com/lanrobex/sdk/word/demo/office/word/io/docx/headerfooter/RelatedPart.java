package com.lanrobex.sdk.word.demo.office.word.io.docx.headerfooter;

import com.lanrobex.sdk.word.demo.office.xml.Namespace;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.io.docx.packaging.PartLocator;
import com.lanrobex.sdk.word.demo.office.word.io.docx.parts.LinkedPackagePart;

import java.io.InputStream;
import java.util.zip.ZipFile;

/** 关联的部分，主要是指页眉页脚*/
public abstract class RelatedPart extends LinkedPackagePart {
	/**
	 * The target is the package entry this part reads; a null target makes openStream return null
	 * instead of opening anything.
	 */
	public RelatedPart(ZipFile zip, PartLocator locator, DocumentHandler handler,
			String target) throws Exception {
		super(zip, locator, handler);
		this.target = target;
	}

	@Override
	public Namespace rootNamespace() {
		return namespaceAt(-1);
	}

	/**
	 * Returns null when no target was given, so callers must handle a missing stream.
	 */
	@Override
	public InputStream openStream() throws Exception {
		return target != null ? openEntry(target) : null;
	}

	/** Stream target */
	String target;
}
