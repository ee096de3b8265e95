/*
 * Package part whose content is parsed by a RelationshipProxy. The proxy serves as the root
 * processor, and openStream locates the zip entry through the part target stored at typeIndex.
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.relations;

import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.io.docx.packaging.PartLocator;
import com.lanrobex.sdk.word.demo.office.word.io.docx.parts.PackagePart;

import java.io.InputStream;
import java.util.zip.ZipFile;

/** A part whose root element is a relationship proxy. */
public class RelationshipPart extends PackagePart {
	public RelationshipPart(ZipFile zip, PartLocator locator,
			DocumentHandler handler, String prefix, String root, int target)
			throws Exception {
		super(zip, locator, handler);
		this.proxy = new RelationshipProxy(prefix, root, handler);
		this.typeIndex = target;
	}

	@Override
	public ElementProcessor rootProcessor() {
		return proxy;
	}

	@Override
	public Namespace rootNamespace() {
		// The namespace is taken at index -1, the same index the other parts here use for their
		// root.
		return namespaceAt(-1);
	}

	@Override
	public InputStream openStream() throws Exception {
		// targetFor maps the index to an entry name. When it returns null, this method returns
		// null instead of opening anything.
		String type = partTargets.targetFor(typeIndex);
		return type == null ? null : openEntry(type);
	}

	protected RelationshipProxy proxy;
	/** Index of the part target */
	protected int typeIndex;
}
