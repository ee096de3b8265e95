package com.lanrobex.office.powerpoint.loader;

import com.lanrobex.office.powerpoint.drawingml.base.RelationshipsParser;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationship;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationships;

import java.io.IOException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the package relationships ("_rels/.rels") and finds the parts they point to.
 */
public class RootRelsResolver extends PartLoader {

	private static final String corePropertiesRelType = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
	private static final String thumbnailRelType = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail";
	private static final String appPropertiesRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties";
	private static final String officeDocumentRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";

	public RootRelsResolver(final ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler createPartHandler(final String partName) throws ParserConfigurationException, SAXException, IOException {
		RelationshipsParser handler = new RelationshipsParser();
		parse(partName, handler);
		return handler;
	}

	public DefaultHandler loadRootRelationships() throws ParserConfigurationException, SAXException, IOException {
		return createPartHandler("_rels/.rels");
	}

	/**
	 * The target of the first root relationship of the given type, or null if there is none.
	 */
	private String findTarget(RelationshipsParser rootRels, String type) {
		for (Relationship rel : ((Relationships) rootRels.getRoot()).relationships) {
			if (type.equals(rel.type)) {
				return rel.target;
			}
		}
		return null;
	}

	public String getCorePropertiesPath(RelationshipsParser rootRels) {
		return findTarget(rootRels, corePropertiesRelType);
	}

	public String getThumbnailPath(RelationshipsParser rootRels) {
		return findTarget(rootRels, thumbnailRelType);
	}

	public String getAppPropertiesPath(RelationshipsParser rootRels) {
		return findTarget(rootRels, appPropertiesRelType);
	}

	public String getPresentationPath(RelationshipsParser rootRels) {
		return findTarget(rootRels, officeDocumentRelType);
	}
}
