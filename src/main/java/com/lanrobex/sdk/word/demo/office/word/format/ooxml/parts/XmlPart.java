package com.lanrobex.sdk.word.demo.office.word.format.ooxml.parts;

import com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations.DocumentRelations;
import com.lanrobex.sdk.word.demo.office.xml.ElementMapping;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;
import com.lanrobex.sdk.word.demo.office.xml.PartNotFoundException;
import com.lanrobex.sdk.word.demo.office.xml.ProgressListener;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * One XML part of a WordprocessingML package that the main part's relationships name: a subclass
 * gives the stream and the root element's processor.
 */
public abstract class XmlPart extends XmlContentHandler {

	/**
	 * The namespace indexes the element processors look namespaces up by.
	 */
	public static final ElementMapping[] MAPPINGS = new ElementMapping[] {
			new ElementMapping("http://schemas.openxmlformats.org/wordprocessingml/2006/main", -1),
			new ElementMapping("http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),
			new ElementMapping("urn:schemas-microsoft-com:vml", -5),
			new ElementMapping("http://schemas.openxmlformats.org/drawingml/2006/main", -1000),
			new ElementMapping("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", -1001),
			new ElementMapping(null, 0) };

	protected ZipFile zip;
	protected DocumentRelations relations;

	public XmlPart(ZipFile zip, DocumentRelations relations) {
		this.zip = zip;
		this.relations = relations;
		setMappings(MAPPINGS);
	}

	public abstract ElementProcessor getContent();

	public abstract Namespace getRootPart();

	public abstract InputStream openStream() throws Exception;

	@Override
	public ElementProcessor rootProcessor() {
		return getContent();
	}

	@Override
	public Namespace rootNamespace() {
		return getRootPart();
	}

	protected Namespace resolveRootPart(int index) {
		return findNamespaceByIndex(index);
	}

	protected InputStream openEntry(String path) throws Exception {
		ZipEntry entry = this.zip.getEntry(path);
		if (entry == null) {
			throw new PartNotFoundException();
		}
		return this.zip.getInputStream(entry);
	}

	/** Parses the part's stream. */
	public void parse(ProgressListener progress) throws Exception {
		InputStream in = openStream();
		try {
			parse(in, progress);
		} finally {
			in.close();
		}
	}
}
